package support.event.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Dispatches events to the subscribers of the default EventBus.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
