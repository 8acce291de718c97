package zm.z9.z0;

import org.greenrobot.eventbus.EventBus;

/**
 * The player module's event bus: posts go to the default EventBus.
 */
public class z8_2 {
    private static final z8_2 INSTANCE = new z8_2();

    public static z8_2 zc() {
        return INSTANCE;
    }

    public void zn(Object event) {
        EventBus.getDefault().post(event);
    }
}
