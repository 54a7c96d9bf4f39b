/*
 * Keyframe animation for float values that interpolates linearly between a keyframe's start and
 * end values, unless a value callback supplies a non-null override.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class FloatKeyframeAnimation extends KeyframeAnimation {

   public FloatKeyframeAnimation(List keyframes) {
      super(keyframes);
   }

   @Override
   public final Object getValue(Keyframe keyframe, float keyframeProgress) {
      return this.getFloatValue(keyframe, keyframeProgress);
   }

   /**
    * Both the start and end values must be present. Otherwise the method throws
    * IllegalStateException.
    */
   public final float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
      Float startValue = keyframe.startValue;
      if (startValue != null) {
         Float endValue = keyframe.endValue;
         if (endValue != null) {
            // A non-null result from the callback is returned as is. A null result falls through
            // to plain interpolation.
            LottieValueCallback callback = this.valueCallback;
            if (callback != null) {
               keyframe.startFrame.floatValue();
               Object start = keyframe.startValue;
               Object end = keyframe.endValue;
               this.getProgress();
               Float value = (Float) callback.getValueInternal(start, end);
               if (value != null) {
                  return value;
               }
            }

            // A cached field that still holds this marker value is filled once from the boxed
            // value, so later frames reuse the stored float.
            if (keyframe.startValueFloat == -3.9876458E6F) {
               keyframe.startValueFloat = keyframe.startValue.floatValue();
            }

            float v1 = keyframe.startValueFloat;
            if (keyframe.endValueFloat == -3.9876458E6F) {
               keyframe.endValueFloat = keyframe.endValue.floatValue();
            }

            float v2 = keyframe.endValueFloat;
            PointF tempPointF = MiscUtils.tempPoint;
            // For example, start 10, end 30 and progress 0.25 give 10 + 20 * 0.25 = 15.
            return v1 + (v2 - v1) * keyframeProgress;
         }
      }

      throw new IllegalStateException("Missing values for keyframe.");
   }

   public float getCurrentValue() {
      // Reads the current keyframe together with its interpolated progress, both from the base
      // class.
      return this.getFloatValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
   }
}
