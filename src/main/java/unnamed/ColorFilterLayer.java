/*
 * Stroke content that sets the paint colour from an animated keyframe value before each draw. It
 * can also apply a colour filter that arrives through a value callback. The constructor passes the
 * stroke's cap, join, miter limit, opacity, width and dash data to the base class. It also
 * registers the colour animation on the owning layer so that updates reach this object. setValue
 * moves colour-filter animations on and off that same layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class ColorFilterLayer extends StrokeContentBase {
    public final BaseLayer drawable;
    public final String layerName;
    public final boolean hidden;
    public final KeyframeAnimation2<Integer, Integer> opacityAnimation;
    public CallbackAnimation colorFilterAnimation;

    public ColorFilterLayer(LottieDrawable lottieDrawable, BaseLayer drawable, StrokeData layerData) {
        super(lottieDrawable, drawable, toPaintCap(EnumOrdinals.ordinal(layerData.capType)), PaintJoins.toPaintJoin(layerData.joinType), layerData.miterLimit, layerData.opacity, layerData.width, layerData.lineDashPattern, layerData.dashOffset);
        this.drawable = drawable;
        layerName = layerData.name;
        hidden = layerData.hidden;
        // Despite the field's name, this animation is built from layerData.color, and draw uses
        // its value as the paint colour.
        opacityAnimation = layerData.color.createAnimation();
        opacityAnimation.addUpdateListener(this);
        drawable.addAnimation(opacityAnimation);
    }

    // Cap ordinal 0 draws BUTT, 1 draws ROUND, anything else SQUARE.
    private static Paint.Cap toPaintCap(int capOrdinal) {
        return capOrdinal != 0 ? capOrdinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even through the base class.
        if (hidden) return;
        // The colour is recomputed on every draw from the current keyframe and the progress within
        // it.
        paint.setColor(((ForwardListIterator) opacityAnimation).getIntValue(((ForwardListIterator) opacityAnimation).getCurrentKeyframe(), ((ForwardListIterator) opacityAnimation).getKeyframeProgress()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() { return layerName; }

    @Override
    public final <T> void setValue(T property, LottieValueCallback callback) {
        super.setValue(property, callback);
        // The base class handles the property first; this class then handles stroke colour and
        // colour filter itself.
        if (property == LottieProperty.STROKE_COLOR) {
            opacityAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is taken off the layer before it is replaced, so the
            // layer stops driving it.
            if (colorFilterAnimation != null) {
                drawable.removeAnimation(colorFilterAnimation);
            }
            // A null callback clears the filter animation, and draw then skips setColorFilter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                drawable.addAnimation(colorFilterAnimation);
            }
        }
    }
}
