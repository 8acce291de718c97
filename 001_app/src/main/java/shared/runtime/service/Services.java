package shared.runtime.service;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance of each service class, made on first request.
 */
public class Services {
    public static final Services instance = new Services();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private Services() {
    }

    public synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
