package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin name for eventbus 3.2.0's {@link org.greenrobot.eventbus.EventBus#getDefault()}: both
 * getters hand back the one default EventBus.
 */
public final class EventBusProvider {

    private EventBusProvider() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
