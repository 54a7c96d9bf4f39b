package unnamed;

/**
 * A screen built from its binding: initialize runs once binding is set and shown.
 */
public class BaseBindingActivity<T extends ViewProvider> extends BaseActivity<T> {

    @Override
    public void setupViews() {
        initialize();
    }

    public void initialize() {
    }
}
