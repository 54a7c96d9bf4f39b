/*
 * Strategy interface for a card's visual state: corner radius, elevation and maximum elevation,
 * background color, padding and minimum size. Every method takes the CardHost it applies to as an
 * explicit argument instead of the delegate holding one. initialize receives the starting
 * background color, radius, elevation and a float passed as shadowColor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardDelegate {
    void setRadius(CardHost card, float radius);

    void initialize(
            CardHost cardHost,
            Context context,
            ColorStateList backgroundColor,
            float radius,
            float elevation,
            float shadowColor);

    void updatePadding(CardHost card);

    void setElevation(CardHost side, float elevation);

    ColorStateList getBackgroundColor(CardHost card);

    void onCompatPaddingChanged(CardHost card);

    float getMaxElevation(CardHost card);

    float getElevation(CardHost card);

    float getMinHeight(CardHost card);

    void onPreventCornerOverlapChanged(CardHost side);

    void setBackgroundColor(CardHost side, ColorStateList color);

    float getMinWidth(CardHost card);

    float getRadius(CardHost card);

    void setMaxElevation(CardHost side, float maxElevation);
}
