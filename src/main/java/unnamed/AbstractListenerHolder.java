/*
 * Base type that keeps Glide request listeners in a copy-on-write list, an enabled flag, and an
 * abstract refresh.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractListenerHolder {

  public CopyOnWriteArrayList<RequestListener> listeners = new CopyOnWriteArrayList<>();
  public boolean enabled = false;

  public abstract void refresh();
}
