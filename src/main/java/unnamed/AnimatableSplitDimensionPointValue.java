/*
 * Exposes two separately animated float values as one animated point. The x and y values each
 * build their own animation, and the pair is handed to a position animation that produces PointF
 * frames. The point counts as static only when both parts are static.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Combines an x and a y {@link AnimatableFloatValue} into a single
 * {@link AnimatableValue} of {@link PointF}.
 */
public final class AnimatableSplitDimensionPointValue implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue xAnimatable;
  public final AnimatableFloatValue yAnimatable;

  public AnimatableSplitDimensionPointValue(AnimatableFloatValue xAnimatable, AnimatableFloatValue yAnimatable) {
    this.xAnimatable = xAnimatable;
    this.yAnimatable = yAnimatable;
  }

  @Override
  public final KeyframeAnimation<PointF, PointF> createAnimation() {
    return new PositionKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override
  public final List<Keyframe<PointF>> getKeyframes() {
    // No combined keyframe list exists, because x and y each keep their own keyframes, so callers
    // must build the animation instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean isStatic() {
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
