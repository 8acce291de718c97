package app.storage.core;

import com.lrz.multi.Interface.IMultiData;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per conf class: the generated "<Name>Imp" beside it, loaded from the store on
 * first use.
 */
public class ConfRegistry {

    public static final ConfRegistry INSTANCE = new ConfRegistry();

    private final Map<Class<?>, Object> confs = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> cls) {
        Object conf = confs.get(cls);
        if (conf == null) {
            try {
                conf = Class.forName(cls.getName() + "Imp").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no generated conf for " + cls.getName(), e);
            }
            if (conf instanceof IMultiData) {
                ((IMultiData) conf).loadMulti(false);
            }
            confs.put(cls, conf);
        }
        return (T) conf;
    }
}
