/*
 * Keeps a card's stroke color and width and rebuilds the card's foreground drawable whenever
 * either changes. The helper is built with its card. loadFromAttributes then takes the XML values,
 * and each setter calls updateForeground, so the drawn stroke matches the fields after every
 * change.
 */
package ad.mediator.nativead;

import ad.mediator.R;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Keeps the stroke of an AdMediatorCardView and draws it as the card's foreground.
 */
class AdMediatorCardViewHelper {
    private final AdMediatorCardView cardView;
    /**
     * Transparent until an attribute or a setter supplies a color, so a width on its own draws
     * nothing visible.
     */
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    AdMediatorCardViewHelper(AdMediatorCardView cardView) {
        this.cardView = cardView;
    }

    void loadFromAttributes(TypedArray attributes) {
        strokeColor = attributes.getColor(R.styleable.AdMediatorCardView_adMediatorStrokeColor, strokeColor);
        // A missing width attribute gives 0, and a 0 width draws no stroke. A missing color
        // attribute keeps the current color.
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.AdMediatorCardView_adMediatorStrokeWidth, 0);
        updateForeground();
    }

    void updateForeground() {
        GradientDrawable stroke = new GradientDrawable();
        // The radius is read from the card at each rebuild, so after the card's radius changes
        // this must run again for the stroke corners to follow.
        stroke.setCornerRadius(cardView.getRadius());
        stroke.setStroke(strokeWidth, strokeColor);
        cardView.setForeground(stroke);
    }

    int getStrokeColor() {
        return strokeColor;
    }

    int getStrokeWidth() {
        return strokeWidth;
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateForeground();
    }

    void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateForeground();
    }
}
