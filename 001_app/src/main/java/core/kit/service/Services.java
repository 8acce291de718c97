package core.kit.service;

/**
 * The playlet screens' way to the app's shared services: one instance of each service class.
 */
public class Services {
    public static final Services INSTANCE = new Services();

    public <T> T get(Class<T> type) {
        return shared.runtime.service.Services.instance.get(type);
    }
}
