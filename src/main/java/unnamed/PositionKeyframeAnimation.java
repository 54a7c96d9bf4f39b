/*
 * Animates a point by driving two separate float animations, one for x and one for y, from a
 * shared progress. setProgress moves both child animations, stores their current values in
 * defaultPoint and notifies the listeners. getValue returns that point unless an x or y value
 * callback is set; a set callback's value for the child's current keyframe replaces that
 * coordinate. The same resultPoint object is returned and overwritten on every call, so callers
 * must copy it to keep a value.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public final class PositionKeyframeAnimation extends KeyframeAnimation2<PointF, PointF> {
    public final KeyframeAnimation2<Float, Float> xKeyframeAnimation;

    public final KeyframeAnimation2<Float, Float> yKeyframeAnimation;

    public final PointF defaultPoint = new PointF();

    public final PointF resultPoint = new PointF();

    public LottieValueCallback<Float> xAnimation;

    public LottieValueCallback<Float> yAnimation;

    /**
     * The keyframe and progress arguments are ignored; values come from the child animations'
     * current keyframes.
     */
    public final PointF computeValue(Keyframe<PointF> keyframe, float progress) {
        Float xValue = null;

        if (this.xAnimation != null) {
            final Keyframe<Float> xKeyframe = this.xKeyframeAnimation.getCurrentKeyframe();
            if (xKeyframe != null) {

                this.xKeyframeAnimation.computeProgress();
                final Float endFrame = xKeyframe.endFrame;
                if (endFrame != null) {
                    endFrame.floatValue();
                }
                // The callback gets the keyframe's start and end values. If no current keyframe
                // exists, x falls back to defaultPoint.
                xValue = (Float) this.xAnimation.getValue(xKeyframe.startValue, xKeyframe.endValue);
            }
        }

        Float yValue = null;

        if (this.yAnimation != null) {
            final Keyframe<Float> yKeyframe = this.yKeyframeAnimation.getCurrentKeyframe();
            if (yKeyframe != null) {

                this.yKeyframeAnimation.computeProgress();
                final Float endFrame = yKeyframe.endFrame;
                if (endFrame != null) {
                    endFrame.floatValue();
                }
                yValue = (Float) this.yAnimation.getValue(yKeyframe.startValue, yKeyframe.endValue);
            }
        }

        if (xValue == null) {
            this.resultPoint.set(this.defaultPoint.x, 0.0f);
        } else {
            this.resultPoint.set(xValue, 0.0f);
        }
        if (yValue == null) {
            this.resultPoint.set(this.resultPoint.x, this.defaultPoint.y);
        } else {
            this.resultPoint.set(this.resultPoint.x, yValue);
        }
        return this.resultPoint;
    }

    @Override
    public final void setProgress(float progress2) {
        this.xKeyframeAnimation.setProgress(progress2);
        this.yKeyframeAnimation.setProgress(progress2);
        this.defaultPoint.set(this.xKeyframeAnimation.getValue(), this.yKeyframeAnimation.getValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public final PointF getValue() {
        return this.computeValue(null, 0.0f);
    }

    public PositionKeyframeAnimation(KeyframeAnimation2<Float, Float> xKeyframeAnimation, KeyframeAnimation2<Float, Float> yKeyframeAnimation) {
        super(Collections.emptyList());
        this.xKeyframeAnimation = xKeyframeAnimation;
        this.yKeyframeAnimation = yKeyframeAnimation;
        // Syncing the children to the inherited progress at construction makes defaultPoint valid
        // before any later setProgress call.
        this.setProgress(this.progress);
    }
}
