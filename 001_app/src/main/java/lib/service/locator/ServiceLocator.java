package lib.service.locator;

import shared.runtime.service.Services;

/**
 * The player's way to the app's shared services: one instance of each service class.
 */
public class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public <T> T getService(Class<T> type) {
        return Services.instance.get(type);
    }
}
