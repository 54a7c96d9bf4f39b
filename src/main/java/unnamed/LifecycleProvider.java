package unnamed;

@Deprecated
public interface LifecycleProvider extends LifecycleHolder {
    androidx.lifecycle.d getLifecycle();
}
