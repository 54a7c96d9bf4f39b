package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The EventBus the app posts on: one bus under both names.
 */
public class EventBusCore extends EventBus {
    private static final EventBusCore INSTANCE = new EventBusCore();

    public static EventBusCore getDefault() {
        return INSTANCE;
    }

    public static EventBusCore getInstance() {
        return INSTANCE;
    }
}
