package unnamed;

/**
 * Adds nothing beyond a reference to the shared ServiceLocator.INSTANCE.
 */
public final class SchedulerHolder implements ServiceLocator.Provider {
    public final ServiceLocator holder = ServiceLocator.INSTANCE;
}
