/*
 * Animates a PointF along each keyframe's Path, measuring the path once per keyframe and reusing
 * one PointF for every result, so a caller must copy any value it keeps.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/**
 * Given a path, calculate the point along that path for the provided progress.
 */
public final class PathPointEvaluator extends KeyframeAnimation {
  public final PointF tempPoint = new PointF();
  public final float[] tempPos = new float[2];
  public final PathMeasure pathMeasure = new PathMeasure();
  public PathKeyframe lastPath;

  public PathPointEvaluator(List list) {
    super(list);
  }

  @Override
  public final Object getValue(final Keyframe keyframe, float keyframeProgress) {
    PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
    Path path = pathKeyframe.path;
    // A keyframe without a path yields its start value unchanged.
    if (path == null) {
      return keyframe.startValue;
    }

    if (valueCallback != null) {
      pathKeyframe.endFrame.floatValue();
      Object startValue = pathKeyframe.startValue;
      Object endValue = pathKeyframe.endValue;
      getLinearCurrentKeyframeProgress();
      PointF value = (PointF) valueCallback.getValue(startValue, endValue);
      if (value != null) {
        return value;
      }
    }

    // Compared by identity; the PathMeasure is reset only when the keyframe changes.
    if (lastPath != pathKeyframe) {
      pathMeasure.setPath(path, false);
      lastPath = pathKeyframe;
    }
    // Distance is length times progress: a 200-unit path at progress 0.25 gives the point 50 units
    // along.
    pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, tempPos, null);
    tempPoint.set(tempPos[0], tempPos[1]);
    return tempPoint;
  }
}
