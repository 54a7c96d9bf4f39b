/*
 * Groups drawing and path contents under one optional transform, built from shape data or given
 * directly. The constructor builds the transform from a trim-path item and lets list processors
 * rewrite the contents, and updateContents links each child to what precedes it. draw, getBounds
 * and getPath combine the group matrix with the transform and walk the children from last to
 * first. They share the matrix, path and bounds fields as scratch, so each call overwrites the
 * others' state. Key-path lookups and value callbacks are routed to the children and the
 * transform.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, ContentModel, KeyframeAnimation2.AnimationListener, KeyPathElement {
  /**
   * Scratch matrix for getPath, draw and getBounds, holding the parent matrix pre-concatenated
   * with the transform.
   */
  public final Matrix matrix;
  /**
   * Reused by getPath, so the Path it returns is overwritten by the next call.
   */
  public final Path path;
  public ShapePaint layerPaint;
  public RectF layerBounds;
  public final RectF boundsTemp;
  public final List<DependencyNode> contents;
  public final LottieDrawable drawable;
  public final boolean hidden;
  /**
   * Cache filled lazily by getPathContents.
   */
  public List<ContentModel> pathContents;
  /**
   * Stays null unless a trim path was supplied; every transform-dependent step checks for null.
   */
  public TransformAnimation transform;

  public ContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeData shapeData) {
    this(drawable, layer, shapeData.name, shapeData.hidden,
        createContents(shapeData.items, drawable, layer), findTrimPath(shapeData.items));
  }

  /**
   * Items that return null are dropped, so the result can be shorter than items and indexes need
   * not line up.
   */
  private static List<DependencyNode> createContents(List<Loader> items, LottieDrawable drawable, BaseLayer layer) {
    List<DependencyNode> contents = new ArrayList<>(items.size());
    for (int i = 0; i < items.size(); i++) {
      DependencyNode content = items.get(i).createLoader(drawable, layer);
      if (content != null) {
        contents.add(content);
      }
    }
    return contents;
  }

  /**
   * Returns the first TrimPathModel2 found, or null; any later ones are ignored.
   */
  private static TrimPathModel2 findTrimPath(List<Loader> items) {
    for (int i = 0; i < items.size(); i++) {
      Loader item = items.get(i);
      if (item instanceof TrimPathModel2) {
        return (TrimPathModel2) item;
      }
    }
    return null;
  }

  public ContentGroup(LottieDrawable drawable, BaseLayer layer, String name, boolean hidden,
      List<DependencyNode> contents, TrimPathModel2 trimPath) {
    this.matrix = new Matrix();
    this.path = new Path();
    this.layerPaint = new ShapePaint();
    this.layerBounds = new RectF();
    this.boundsTemp = new RectF();
    this.name = name;
    this.drawable = drawable;
    this.hidden = hidden;
    this.contents = contents;

    // Registers the transform's animations on the layer and listens to them, so invalidate redraws
    // the drawable as they advance.
    if (trimPath != null) {
      transform = new TransformAnimation(trimPath);
      transform.addAnimationsToLayer(layer);
      transform.addListener(this);
    }

    // Processors are gathered from last to first and run from the end of that list backward, which
    // restores content order: for [A(p), B, C(p)] the first loop yields [C, A] and the second runs
    // A, then C. Each receives an iterator positioned after the last content.
    List<ListItemProcessor> listItemProcessors = new ArrayList<>();
    for (int i = contents.size() - 1; i >= 0; i--) {
      DependencyNode content = contents.get(i);
      if (content instanceof ListItemProcessor) {
        listItemProcessors.add((ListItemProcessor) content);
      }
    }
    for (int i = listItemProcessors.size() - 1; i >= 0; i--) {
      listItemProcessors.get(i).processItems(contents.listIterator(contents.size()));
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void invalidate() {
    drawable.invalidateSelf();
  }

  public final String name;

  @Override
  public void updateContents(List<DependencyNode> contentsBefore, List<DependencyNode> potentialZIndexesChanged) {
    // Each child gets the outer contents plus the later children already linked, and the sublist
    // before it. With contentsBefore [X] and contents [A, B, C]: C gets [X] and [A, B], B gets [X,
    // C] and [A], A gets [X, C, B] and [].
    int size = contentsBefore.size();
    List<DependencyNode> myInnerContent = new ArrayList<>(size + contents.size());
    myInnerContent.addAll(contentsBefore);
    for (int i = contents.size() - 1; i >= 0; i--) {
      DependencyNode content = contents.get(i);
      content.link(myInnerContent, contents.subList(0, i));
      myInnerContent.add(content);
    }
  }

  @Override
  public Path getPath() {
    matrix.reset();
    if (transform != null) {
      matrix.set(transform.getMatrix());
    }

    path.reset();

    // Matrix and path were reset first, so a hidden group returns an empty path.
    if (hidden) {
      return path;
    }

    // Child paths go through the transform only, never through a parent matrix.
    for (int i = contents.size() - 1; i >= 0; i--) {
      DependencyNode content = contents.get(i);
      if (content instanceof ContentModel) {
        path.addPath(((ContentModel) content).getPath(), matrix);
      }
    }

    return path;
  }

  @Override public <T> void addValueCallback(
      T property, LottieValueCallback<T> callback) {
    // Without a transform the callback is ignored.
    if (transform != null) {
      transform.applyValueCallback(property, callback);
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
      int alpha = 100;
      if (transform.opacity != null) {
        alpha = transform.opacity.getValue();
      }
      // Opacity is a percentage scaled into 0 to 255: opacity 50 with parentAlpha 255 gives 127.5,
      // cast down to 127. A missing opacity counts as 100.
      parentAlpha = (int) ((alpha / 100f * parentAlpha / 255f) * 255);

    }

    // An offscreen layer is needed when at least two drawing contents share a translucent alpha
    boolean isDrawingWithOffscreenLayer = false;
    // Counting stops at the second DrawingContent, since two are enough.
    if (drawable.applyingOpacityToLayers && parentAlpha != 255) {
      boolean hasMasks = false;
      int drawingContentCount = 0;
      for (int i = 0; i < contents.size(); i++) {
        DependencyNode content = contents.get(i);
        if (content instanceof DrawingContent) {
          drawingContentCount++;
          if (drawingContentCount >= 2) {
            hasMasks = true;
            break;
          }
        }
      }
      isDrawingWithOffscreenLayer = hasMasks;
    }
    // Layer bounds start from zero, and the layer paint carries the group alpha so it is applied
    // once when the layer is restored.
    if (isDrawingWithOffscreenLayer) {
      layerBounds.set(0, 0, 0, 0);
      getBounds(layerBounds, matrix, true);

      layerPaint.setAlpha(parentAlpha);

      CanvasUtils.saveLayer(canvas, layerBounds, layerPaint, 31);
    }

    // Inside the layer children draw fully opaque because the layer applies the alpha.
    int newAlpha = isDrawingWithOffscreenLayer ? 255 : parentAlpha;

    // Drawing from last to first makes earlier entries paint over later ones.
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof DrawingContent) {
        ((DrawingContent) content).draw(canvas, matrix, newAlpha);
      }
    }
    if (isDrawingWithOffscreenLayer) {
      canvas.restore();
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // Bounds are unioned into outBounds without clearing it, so the caller must initialize it.
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
    }
    boundsTemp.set(0, 0, 0, 0);
    for (int i = contents.size() - 1; i >= 0; i--) {
      DependencyNode content = contents.get(i);
      if (content instanceof DrawingContent) {
        ((DrawingContent) content).getBounds(boundsTemp, matrix, applyParents);
        outBounds.union(boundsTemp);
      }
    }

  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // A group named __container never stops the search and adds no key, so its children resolve as
    // if directly under its parent.
    if (!keyPath.matchesKey(getName(), depth) && !"__container".equals(getName())) {
      return;
    }
    if (!"__container".equals(getName())) {
      currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
      if (keyPath.fullyResolvesTo(getName(), depth)) {
        accumulator.add(currentPartialKeyPath.resolve(this));
      }
    }

    // Depth advances by whatever the key path reports for this name before descending.
    if (keyPath.propagatesTo(getName(), depth)) {
      depth += keyPath.incrementDepthBy(getName(), depth);
      for (int i = 0; i < contents.size(); i++) {
        DependencyNode node = contents.get(i);
        if (node instanceof KeyPathElement) {
          ((KeyPathElement) node).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
      }
    }
  }

  public List<ContentModel> getPathContents() {
    // Built once; later changes to contents are not reflected.
    if (pathContents == null) {
      pathContents = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        DependencyNode content = contents.get(i);
        if (content instanceof ContentModel) {
          pathContents.add((ContentModel) content);
        }
      }
    }
    return pathContents;
  }
}
