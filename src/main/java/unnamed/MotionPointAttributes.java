/*
 * Snapshot of a View's transform and visibility state, used to feed motion splines. captureView
 * reads the values from a view. applySplines then adds one keyframe at the given frame to each
 * named spline, mapping NaN to the attribute's neutral value. diff compares floats, treating NaN
 * as equal only to NaN. Custom attributes are matched by the name after the comma in spline keys
 * that start with CUSTOM.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

// 视图变换属性的快照
public final class MotionPointAttributes implements Comparable<MotionPointAttributes> {
	public float alpha = 1;
	public float elevation = 0;
	public float rotation = 0;
	public float rotationX = 0;
	public float rotationY = 0;
	public float scaleX = 1;
	public float scaleY = 1;
	/**
	 * NaN marks a pivot that was never captured; applySplines writes 0 for it.
	 */
	public float pivotX = Float.NaN;
	public float pivotY = Float.NaN;
	public float translationX = 0;
	public float translationY = 0;
	public float translationZ = 0;
	/**
	 * Defaults to 0, which equals View.VISIBLE, until captureView runs.
	 */
	public int visibility;
	/**
	 * Keyed by the custom attribute name that follows the comma in a CUSTOM spline key, in
	 * insertion order.
	 */
	public LinkedHashMap<String, CustomProperty> customAttributes = new LinkedHashMap<>();

	// 两值不同时返回 true
	public final boolean diff(float a, float b) {
		// If exactly one side is NaN the values differ; two NaNs count as equal.
		if (Float.isNaN(a) || Float.isNaN(b)) {
			return !(Float.isNaN(a) == Float.isNaN(b));
		}
		// Otherwise values closer than 1e-6 count as equal, e.g. 1.0 and 1.0000005 give false.
		return Math.abs(a - b) > 1E-6f;
	}

	// 把各属性值写入对应样条
	public final void applySplines(HashMap<String, AttributeSpline> splineSet, int frame) {
		for (String attributeName : splineSet.keySet()) {
			AttributeSpline spline = splineSet.get(attributeName);
			switch (attributeName) {
				case "rotation":
					spline.addPoint(frame, Float.isNaN(rotation) ? 0 : rotation);
					break;
				case "rotationX":
					spline.addPoint(frame, Float.isNaN(rotationX) ? 0 : rotationX);
					break;
				case "rotationY":
					spline.addPoint(frame, Float.isNaN(rotationY) ? 0 : rotationY);
					break;
				case "transitionPathRotate":
					// The tested expression is a literal NaN, so this point is always 0.
					spline.addPoint(frame, Float.isNaN(Float.NaN) ? 0 : Float.NaN);
					break;
				case "scaleX":
					spline.addPoint(frame, Float.isNaN(scaleX) ? 1 : scaleX);
					break;
				case "scaleY":
					spline.addPoint(frame, Float.isNaN(scaleY) ? 1 : scaleY);
					break;
				case "translationX":
					spline.addPoint(frame, Float.isNaN(translationX) ? 0 : translationX);
					break;
				case "translationY":
					spline.addPoint(frame, Float.isNaN(translationY) ? 0 : translationY);
					break;
				case "translationZ":
					spline.addPoint(frame, Float.isNaN(translationZ) ? 0 : translationZ);
					break;
				case "elevation":
					spline.addPoint(frame, Float.isNaN(elevation) ? 0 : elevation);
					break;
				case "alpha":
					spline.addPoint(frame, Float.isNaN(alpha) ? 1 : alpha);
					break;
				case "transformPivotX":
					spline.addPoint(frame, Float.isNaN(pivotX) ? 0 : pivotX);
					break;
				case "transformPivotY":
					spline.addPoint(frame, Float.isNaN(pivotY) ? 0 : pivotY);
					break;
				case "progress":
					// As with transitionPathRotate, the literal NaN makes this point always 0.
					spline.addPoint(frame, Float.isNaN(Float.NaN) ? 0 : Float.NaN);
					break;
				default:
					if (attributeName.startsWith("CUSTOM")) {
						// For a key such as "CUSTOM,textColor", the segment after the first comma,
						// textColor, is looked up in customAttributes; names not present add no
						// point.
						String customAttributeName = attributeName.split(",")[1];
						if (customAttributes.containsKey(customAttributeName)) {
							CustomProperty attribute = customAttributes.get(customAttributeName);
							// Only a CustomSpline takes custom values, appended as the
							// CustomProperty at this frame; any other spline type is logged and
							// gets no point.
							if (spline instanceof AttributeSpline.CustomSpline) {
								((AttributeSpline.CustomSpline) spline).points
										.append(frame, attribute);
							} else {
								Log.e(
										"MotionPaths",
										attributeName
												+ " ViewSpline not a CustomSet frame = "
												+ frame
												+ ", value"
												+ attribute.getValue()
												+ spline);
							}
						}
					} else {
						// Unrecognized non-custom names are logged and left without a point.
						Log.e("MotionPaths", "UNKNOWN spline " + attributeName);
					}
			}
		}
	}

	// 从视图读取当前属性
	public final void captureView(View view) {
		float left = view.getX();
		float top = view.getY();
		float width = view.getWidth();
		float height = view.getHeight();
		visibility = view.getVisibility();
		// A view that is not VISIBLE records alpha 0 whatever its own alpha property is.
		alpha = (view.getVisibility() != View.VISIBLE) ? 0.0f : view.getAlpha();
		elevation = view.getElevation();
		rotation = view.getRotation();
		rotationX = view.getRotationX();
		rotationY = view.getRotationY();
		scaleX = view.getScaleX();
		scaleY = view.getScaleY();
		// Pivots are captured as actual values, replacing the NaN defaults.
		pivotX = view.getPivotX();
		pivotY = view.getPivotY();
		translationX = view.getTranslationX();
		translationY = view.getTranslationY();
		translationZ = view.getTranslationZ();
	}

	@Override
    public final int compareTo(MotionPointAttributes o) {
		// Compares two constants, so every instance compares equal to every other.
		return Float.compare(0.0F, 0.0F);
    }
}
