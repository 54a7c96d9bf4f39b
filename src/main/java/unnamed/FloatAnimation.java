/*
 * Float keyframe source that defaults to the single value 0 and builds a FloatKeyframeAnimation
 * over its keyframes on request.
 */
package unnamed;

import java.util.List;

public final class FloatAnimation extends BaseListSource {
    public FloatAnimation() {
        super(Float.valueOf(0.0f));
    }

    public FloatAnimation(List<Keyframe<Float>> list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation2<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) this.keyframes);
    }
}
