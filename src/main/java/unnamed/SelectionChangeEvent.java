package unnamed;

/**
 * Posts a FileChangeEvent of the given type.
 */
public final class SelectionChangeEvent {

    public static void post(int type, EventBusCore bus) {
        bus.post(new FileChangeEvent(type));
    }
}
