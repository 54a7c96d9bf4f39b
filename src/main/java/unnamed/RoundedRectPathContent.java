/*
 * Builds a closed ellipse path from an EllipseShape's animated size and position and applies any
 * attached trim paths. The built path is reused until either animation or a registered trim
 * changes. The constructor registers both animations with the layer and listens to them.
 * onValueChanged clears the cache flag and invalidates the drawable, so the next getPath rebuilds.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public final class RoundedRectPathContent implements ContentModel, KeyframeAnimation.AnimationListener, KeyPathElement2 {
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final PointKeyframeAnimation shapeAnimation;
    public final EllipseShape shapeData;
    public final LottieDrawable lottieDrawable;
    public final Path path = new Path();
    public final String name;
    public PathBuilder trimPathContents = new PathBuilder(0);
    /**
     * True means path already holds the current shape and getPath returns it as is; onValueChanged
     * sets it back to false.
     */
    public boolean pathDirty;

    public RoundedRectPathContent(LottieDrawable lottieDrawable, final BaseLayer baseLayer, EllipseShape shape) {
        this.name = shape.name;
        this.lottieDrawable = lottieDrawable;
        KeyframeAnimation sizeAnimation = shape.size.createAnimation();
        this.shapeAnimation = (PointKeyframeAnimation) sizeAnimation;
        this.positionAnimation = shape.position.createAnimation();
        this.shapeData = shape;
        baseLayer.addAnimation(sizeAnimation);
        baseLayer.addAnimation(this.positionAnimation);
        sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public void setContents(List<Loader> list, List<Loader> list2) {
        // Only TrimPathContent entries of type 1 from the first list are taken, and each is also
        // listened to so a trim change clears the cache; the second list is ignored.
        for (int i = 0; i < list.size(); i++) {
            Object obj = (Loader) list.get(i);
            if (obj instanceof TrimPathContent) {
                TrimPathContent trimPathContent = (TrimPathContent) obj;
                if (trimPathContent.type == 1) {
                    this.trimPathContents.addTrimPath(trimPathContent);
                    trimPathContent.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is cached until the next change just like a
        // drawn one.
        if (this.shapeData.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        // Size is the full width and height, and the halves are the radii. For a size of 100 x 60
        // the radii are 50 and 30 and the control offsets come to about 27.6 and 16.6.
        PointF size = (PointF) this.shapeAnimation.getValue();
        float f = size.x / 2.0f;
        float f2 = size.y / 2.0f;
        // Bezier control-point factor for approximating a quarter ellipse
        float f3 = 0.55228f * f;
        float f4 = 0.55228f * f2;
        this.path.reset();
        // Both branches start at the top point and draw four quarter arcs. Reversed goes left,
        // bottom, right and back; the other goes right, bottom, left and back.
        if (this.shapeData.reversed) {
            this.path.moveTo(0.0f, -f2);
            this.path.cubicTo(0.0f - f3, -f2, -f, 0.0f - f4, -f, 0.0f);
            this.path.cubicTo(-f, 0.0f + f4, 0.0f - f3, f2, 0.0f, f2);
            this.path.cubicTo(0.0f + f3, f2, f, 0.0f + f4, f, 0.0f);
            this.path.cubicTo(f, 0.0f - f4, 0.0f + f3, -f2, 0.0f, -f2);
        } else {
            this.path.moveTo(0.0f, -f2);
            this.path.cubicTo(0.0f + f3, -f2, f, 0.0f - f4, f, 0.0f);
            this.path.cubicTo(f, 0.0f + f4, 0.0f + f3, f2, 0.0f, f2);
            this.path.cubicTo(0.0f - f3, f2, -f, 0.0f + f4, -f, 0.0f);
            this.path.cubicTo(-f, 0.0f - f4, 0.0f - f3, -f2, 0.0f, -f2);
        }
        PointF position = this.positionAnimation.getValue();
        // The ellipse is built around the origin and then moved so its center sits at the animated
        // position.
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trims run after offset and close, so they act on the placed, closed outline.
        this.trimPathContents.applyTrimPaths(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public <T> void addValueCallback(T t, LottieValueCallback<T> lottieValueCallback) {
        // Only ELLIPSE_SIZE and POSITION are handled; callbacks for any other property are
        // silently ignored.
        if (t == LottieProperty.ELLIPSE_SIZE) {
            this.shapeAnimation.setValueCallback(lottieValueCallback);
        } else if (t == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback(lottieValueCallback);
        }
    }

    @Override
    public void onValueChanged() {
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
    }
}
