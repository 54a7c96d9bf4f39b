/*
 * Base for objects that build a Path from a width, height, left and top; the Context constructor
 * ignores its arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class PathFactory {

  public PathFactory() {
  }

  public PathFactory(Context context, AttributeSet attrs) {
    this();
  }

  public abstract Path getPath(float width, float height,float left,float top);
}
