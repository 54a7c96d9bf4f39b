/*
 * Lottie repeater that draws the content items before it several times, each copy with its own
 * transform and opacity. processItems must run first: it moves those earlier items out of the
 * shared list into a private ContentGroup. draw, getPath, getBounds and updateContents then
 * delegate to that group. The copy count and offset come from two float animations, and the
 * per-copy matrices and start and end opacity come from the transform animation. A change in any
 * of them invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class RepeaterContent implements DrawingContent, ContentModel, ListItemProcessor, KeyframeAnimation2.AnimationListener, KeyPathElement2 {
   public final Matrix matrix = new Matrix();
   public final Path path = new Path();
   public final LottieDrawable drawable;
   public final BaseLayer layer;
   public final String name;
   public final boolean hidden;
   public final FloatKeyframeAnimation copies;
   public final FloatKeyframeAnimation offset;
   public final TransformAnimation transform;
   /**
    * Null until processItems runs, so draw, getPath, getBounds and updateContents throw
    * NullPointerException before then.
    */
   public ContentGroup repeaterGroup;

   @Override
   public void processItems(ListIterator<DependencyNode> iterator) {
      // Only the first call builds the group. Later calls leave the list untouched.
      if (this.repeaterGroup != null) {
         return;
      }

      // Moves the cursor back to this repeater, so that what remains before it is the content to
      // repeat.
      while (iterator.hasPrevious() && iterator.previous() != this) {
         ;
      }

      List<DependencyNode> contents = new ArrayList();

      // Items are collected from last to first and removed from the source list, so the caller no
      // longer draws them itself.
      while (iterator.hasPrevious()) {
         contents.add(iterator.previous());
         iterator.remove();
      }

      // Reversing restores the original order: a list of a, b and the repeater yields the group a,
      // b.
      Collections.reverse(contents);
      this.repeaterGroup = new ContentGroup(this.drawable, this.layer, "Repeater", this.hidden, contents, null);
   }

   public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      float copyCount = (Float) this.copies.getValue();
      float baseOffset = (Float) this.offset.getValue();
      // The opacities are percentages and are scaled here to the 0 to 1 range.
      float startOpacity = this.transform.startOpacity.getValue().floatValue() / 100.0F;
      float endOpacity = this.transform.endOpacity.getValue().floatValue() / 100.0F;

      // Copies are drawn from the highest index down to 0. A count of 3.7 truncates to 3, giving
      // indices 2, 1 and 0.
      for(int i_copy = (int)copyCount - 1; i_copy >= 0; --i_copy) {
         matrix.set(parentMatrix);
         Matrix copyMatrix = matrix;
         TransformAnimation transformAnim = this.transform;
         float index = (float)i_copy;
         // Each copy's transform depends on its index plus the offset, so an offset of 1 shifts
         // every copy one step along.
         copyMatrix.preConcat(transformAnim.getMatrix(index + baseOffset));
         PointF progressPf = MiscUtils.tempPoint;
         // Opacity ramps linearly with index / count. With 2 copies, start 100, end 50 and
         // parentAlpha 200, copy 1 gets (1 + (0.5 - 1) * 0.5) * 200 = 150.
         float progress = index / copyCount;
         int opacity = (int)((startOpacity + (endOpacity - startOpacity) * progress) * (float)parentAlpha);
         this.repeaterGroup.draw(canvas, this.matrix, opacity);
      }
   }

   public Path getPath() {
      Path path = this.repeaterGroup.getPath();
      this.path.reset();
      float copies = (Float) this.copies.getValue();
      float offset = (Float) this.offset.getValue();

      // The combined path ignores opacity and the parent matrix. It adds one copy of the group
      // path per index, transformed by index plus offset.
      for(int i = (int)copies - 1; i >= 0; --i) {
         this.matrix.set(this.transform.getMatrix((float)i + offset));
         this.path.addPath(path, this.matrix);
      }

      return this.path;
   }

   @Override
   public <T> void addValueCallback(T value, LottieValueCallback callback) {
      // Transform properties are tried first. Only keys the transform does not handle are matched
      // against copies and offset, and any other key is ignored.
      if (!this.transform.applyValueCallback(value, callback)) {
         if (value == LottieProperty.REPEATER_COPIES) {
            this.copies.setValueCallback(callback);
         } else if (value == LottieProperty.REPEATER_OFFSET) {
            this.offset.setValueCallback(callback);
         }

      }
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }

   @Override
   public void onValueChanged() {
      this.drawable.invalidateSelf();
   }

   @Override
   public void updateContents(List<DependencyNode> contentsBefore, List<DependencyNode> contentsAfter) {
      this.repeaterGroup.updateContents(contentsBefore, contentsAfter);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      this.repeaterGroup.getBounds(outBounds, parentMatrix, applyParents);
   }

   public RepeaterContent(LottieDrawable drawable, BaseLayer layer, ResourceFactory model) {
      this.drawable = drawable;
      this.layer = layer;
      this.name = model.name;
      this.hidden = model.enabled;
      KeyframeAnimation2<Float, Float> animation = model.sourceKey.createAnimation();
      this.copies = (FloatKeyframeAnimation) animation;
      // Each animation is registered with the layer and reports back to this object, so every
      // value change calls onValueChanged.
      layer.addAnimation(animation);
      animation.addUpdateListener(this);
      animation = model.signature.createAnimation();
      this.offset = (FloatKeyframeAnimation) animation;
      layer.addAnimation(animation);
      animation.addUpdateListener(this);
      TrimPathModel2 transformModel = model.options;
      // Throws NullPointerException at construction if the model carries no transform.
      Objects.requireNonNull(transformModel);
      this.transform = new TransformAnimation(transformModel);
      this.transform.addAnimationsToLayer(layer);
      this.transform.addListener(this);
   }
}
