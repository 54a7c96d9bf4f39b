package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a FileChangeEvent of the given type.
 */
public final class SelectionChangeEvent {

    public static void post(int type, EventBus bus) {
        bus.post(new FileChangeEvent(type));
    }
}
