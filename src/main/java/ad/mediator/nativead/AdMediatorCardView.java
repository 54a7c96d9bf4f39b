/*
 * A CardView that reads extra stroke attributes from XML and hands stroke color, width and
 * foreground drawing to a helper created for it. Each constructor chains into the three-argument
 * one. That constructor resolves the styled attributes, passes them to the helper and then
 * recycles the array. A radius change goes to CardView first, then asks the helper to refresh its
 * foreground.
 */
package ad.mediator.nativead;

import ad.mediator.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class AdMediatorCardView extends CardView {

    private final AdMediatorCardViewHelper cardViewHelper;

    public AdMediatorCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdMediatorCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.style.AdMediatorCardView);
    }

    public AdMediatorCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The AdMediatorCardView style supplies any attribute that the XML or the theme leaves
        // unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdMediatorCardView, defStyleAttr, R.style.AdMediatorCardView);

        cardViewHelper = new AdMediatorCardViewHelper(this);
        cardViewHelper.loadFromAttributes(array);
        // The array is recycled only after the helper has finished reading from it.
        array.recycle();
    }

    @Override
    public void setRadius(float radius) {
        super.setRadius(radius);
        cardViewHelper.updateForeground();
    }

    /**
     * @return Card view stroke color.
     */
    public int getStrokeColor() {
        return cardViewHelper.getStrokeColor();
    }

    /**
     * @return Card view stroke width.
     */
    public int getStrokeWidth() {
        return cardViewHelper.getStrokeWidth();
    }

    /**
     * Set the card view's stroke color.
     *
     * @param strokeColor Card view stroke color.
     */
    public void setStrokeColor(int strokeColor) {
        cardViewHelper.setStrokeColor(strokeColor);
    }

    /**
     * Set the card view's stroke width.
     *
     * @param strokeWidth Card view border width.
     */
    public void setStrokeWidth(int strokeWidth) {
        cardViewHelper.setStrokeWidth(strokeWidth);
    }
}
