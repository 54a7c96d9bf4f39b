package unnamed;

import android.view.View;

/**
 * A binding that names its view getRoot; it is a ViewProvider of that view.
 */
public interface ViewBinding extends ViewProvider {

    View getRoot();

    @Override
    default View getView() {
        return getRoot();
    }
}
