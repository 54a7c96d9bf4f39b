/*
 * Builds the outline of an animated rounded rectangle from three animated values: center position,
 * size and corner radius. The constructor registers the three animations with the layer and
 * listens to each one. Any update marks the path stale and invalidates the drawable, so the next
 * getPath rebuilds it. setContents collects trim paths of type 1, which pathCollector applies to
 * each rebuilt outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class RoundedRectangleContent implements KeyframeAnimation2.AnimationListener, KeyPathElement2, PathProvider {

    public final String shapeName;
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final KeyframeAnimation2<?, PointF> position;
    public final KeyframeAnimation2<?, PointF> size;
    /**
     * May be null, in which case getPath draws square corners.
     */
    public final FloatValueAnimation radius;
    public final RectF rect = new RectF();
    public final Path path = new Path();
    /**
     * Holds the trim paths found in setContents and applies them to each rebuilt outline.
     */
    public PathBuilder pathCollector = new PathBuilder(0);
    /**
     * true means path holds the current outline; onAnimationUpdate sets it to false so the next
     * getPath rebuilds.
     */
    public boolean dirty;

    public RoundedRectangleContent(final AnimatedDrawable drawable, final AnimationLayer layer, final RectangleShapeContent shapeData) {
        shapeName = shapeData.name;
        hidden = shapeData.hidden;
        this.drawable = drawable;
        position = shapeData.position.createAnimation();
        size = shapeData.size.createAnimation();
        final KeyframeAnimation2<Float, Float> radiusAnimation = shapeData.cornerRadius.createAnimation();
        radius = (FloatValueAnimation) radiusAnimation;
        // Registering with the layer lets it advance these animations, and the listeners added
        // below route each change to onAnimationUpdate.
        layer.addAnimation(position);
        layer.addAnimation(size);
        layer.addAnimation(radiusAnimation);
        position.addUpdateListener(this);
        size.addUpdateListener(this);
        radiusAnimation.addUpdateListener(this);
    }

    @Override
    public final void setContents(final List<ShapeContent> list, final List<ShapeContent> list2) {
        // Only trimmers whose type is 1 are kept, and this is added as their listener so a trim
        // change also triggers a rebuild.
        for (int i = 0; i < list.size(); ++i) {
            final ShapeContent content = list.get(i);
            if (content instanceof PathTrimmer) {
                final PathTrimmer trimPath = (PathTrimmer) content;
                if (trimPath.type == 1) {
                    pathCollector.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final Path getPath() {
        if (dirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, still marked current so it is not reset again until
        // an update.
        if (hidden) {
            dirty = true;
            return path;
        }
        final PointF sizeValue = size.getValue();
        final float width = sizeValue.x;
        final float two = 2.0f;
        final float halfWidth = width / two;
        final float halfHeight = sizeValue.y / two;
        final FloatValueAnimation radius = this.radius;
        float cornerRadius;
        if (radius == null) {
            cornerRadius = 0.0f;
        } else {
            cornerRadius = radius.getFloatValue();
        }
        // The corner radius can not exceed half of the shorter side.
        final float min = Math.min(halfWidth, halfHeight);
        // E.g. size 100 x 40 with radius 30 gives halves of 50 and 20, so the radius becomes 20
        // and the straight right edge shrinks to zero length.
        if (cornerRadius > min) {
            cornerRadius = min;
        }
        final PointF center = position.getValue();
        // Tracing starts at the top of the right edge and runs clockwise on screen, where y grows
        // downward: right edge, bottom-right corner, bottom edge, bottom-left corner, left edge,
        // top-left corner, top edge, top-right corner.
        path.moveTo(center.x + halfWidth, center.y - halfHeight + cornerRadius);
        path.lineTo(center.x + halfWidth, center.y + halfHeight - cornerRadius);
        if (cornerRadius > 0.0f) {
            final RectF rect = this.rect;
            final float cx = center.x;
            final float cy = center.y;
            // Each corner arc uses the shared rect as a square of side 2r at that corner; with
            // center (50, 50), size 100 x 40 and r 20 this is (60, 30, 100, 70), swept from 0 to
            // 90 degrees and ending at (80, 70).
            rect.set(cx + halfWidth - two * cornerRadius, cy + halfHeight - two * cornerRadius, cx + halfWidth, cy + halfHeight);
            // forceMoveTo false joins the arc to the current point with a line, keeping a single
            // contour.
            path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        path.lineTo(center.x - halfWidth + cornerRadius, center.y + halfHeight);
        if (cornerRadius > 0.0f) {
            final RectF rect2 = this.rect;
            final float cx = center.x;
            final float negHalfWidth = -halfWidth;
            final float cy = center.y;
            rect2.set(cx + negHalfWidth, cy + halfHeight - two * cornerRadius, cx + negHalfWidth + two * cornerRadius, cy + halfHeight);
            path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        path.lineTo(center.x - halfWidth, center.y - halfHeight + cornerRadius);
        if (cornerRadius > 0.0f) {
            final RectF rect3 = this.rect;
            final float cx = center.x;
            final float negHalfWidth = -halfWidth;
            final float cy = center.y;
            final float negHalfHeight = -halfHeight;
            rect3.set(cx + negHalfWidth, cy + negHalfHeight, cx + negHalfWidth + two * cornerRadius, cy + negHalfHeight + two * cornerRadius);
            path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        path.lineTo(center.x + halfWidth - cornerRadius, center.y - halfHeight);
        if (cornerRadius > 0.0f) {
            final RectF rect4 = this.rect;
            final float cx = center.x;
            final float cy = center.y;
            final float negHalfHeight = -halfHeight;
            rect4.set(cx + halfWidth - two * cornerRadius, cy + negHalfHeight, cx + halfWidth, cy + negHalfHeight + two * cornerRadius);
            path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        path.close();
        // Any trim paths are applied to the closed outline before it is marked current.
        pathCollector.apply(path);
        dirty = true;
        return path;
    }

    @Override
    public final <T> void addValueCallback(final T t, final AnimationValueCallback valueCallback) {
        // The property is matched by identity against the three supported properties; any other
        // property is ignored.
        if (t == AnimatableProperty.SIZE) {
            size.setValueCallback(valueCallback);
        } else if (t == AnimatableProperty.POSITION) {
            position.setValueCallback(valueCallback);
        } else if (t == AnimatableProperty.CORNER_RADIUS) {
            radius.setValueCallback(valueCallback);
        }
    }

    @Override
    public final void onAnimationUpdate() {
        // A change in any of the three animations or in a trim path lands here, and the next draw
        // rebuilds the path.
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return shapeName;
    }

    @Override
    public final void resolveKeyPath(final PropertyPath propertyPath, final int n, final List<PropertyPath> list, final PropertyPath propertyPath2) {
        // Delegates key-path matching to the shared helper, passing this as the content.
        PropertyPathUtils.resolvePath(propertyPath, n, list, propertyPath2, this);
    }
}
