package app.util.registry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide static map; entries live until removed. ConcurrentHashMap rejects null keys and
 * values with NullPointerException.
 */
public class ObjectRegistry {

    private final static ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    public static <T> T getByType(Class<T> clazz) {
        Object object = objects.get(clazz.getName());
        // Exact class match: an instance of a subclass stored under clazz's name yields null.
        if (object != null && object.getClass() == clazz) {
            return (T) object;
        }
        return null;
    }

    public static void putByType(Class<?> clazz, Object object) {
        objects.put(clazz.getName(), object);
    }

    public static <T> T getByKey(String key) {
        Object o = objects.get(key);
        if (o != null) {
            // Unchecked cast; a wrong T fails later at the caller.
            return (T) o;
        }
        return null;
    }

    public static void putByKey(String key, Object object) {
        objects.put(key, object);
    }

    public static void removeByType(Class<?> clazz) {
        objects.remove(clazz.getName());
    }

    public static void removeByKey(String key) {
        objects.remove(key);
    }
}
