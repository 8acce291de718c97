package app.cache;

import android.text.TextUtils;
import android.util.Log;

import com.lrz.multi.Interface.IMultiData;
import com.lrz.multi.MultiArrayList;
import com.lrz.multi.MultiHashMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;
import app.config.store.ConfigHolder;
import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import app.store.core.GsonHolder;

/**
 * Hands out one config object per type. A type with a generated "...Imp" class in
 * com.evveza.data.conf gets that class, loaded from storage; any other interface is served by a
 * proxy that reads and writes its @ReadKey/@WriteKey or @CacheGet/@CacheSet (or bean-named) keys in
 * the table named by @Config or @CacheConfig; a plain class is created once with its no-argument
 * constructor.
 */
public class CacheManager {
    private static final String TAG = "CacheManager";
    private static final String IMP_PACKAGE = "com.evveza.data.conf.";
    /**
     * Generated classes whose names do not follow "<Type>Imp".
     */
    private static final Map<String, String> IMP_NAMES = new HashMap<>();

    static {
        IMP_NAMES.put("PullActDlgConf", "PullActDlgCfgImp");
        IMP_NAMES.put("ReadFontConf", "ReadFontCfgBeanImp");
        IMP_NAMES.put("ReadConfig", "UserReadConfigImp");
    }

    public static final CacheManager INSTANCE = new CacheManager();
    public static final CacheManager instance = INSTANCE;

    private final Map<Class<?>, Object> configs = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Object config = configs.get(type);
        if (config == null) {
            synchronized (configs) {
                config = configs.get(type);
                if (config == null) {
                    config = create(type);
                    configs.put(type, config);
                }
            }
        }
        return (T) config;
    }

    private Object create(Class<?> type) {
        try {
            String impName = IMP_NAMES.containsKey(type.getSimpleName())
                    ? IMP_NAMES.get(type.getSimpleName()) : type.getSimpleName() + "Imp";
            Class<?> imp = Class.forName(IMP_PACKAGE + impName);
            if (type.isAssignableFrom(imp)) {
                Object data = imp.newInstance();
                if (data instanceof IMultiData) {
                    ((IMultiData) data).loadMulti(false);
                }
                return data;
            }
        } catch (ClassNotFoundException e) {
            // no generated class for this type
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + type.getName(), e);
        }
        if (type.isInterface()) {
            Config config = type.getAnnotation(Config.class);
            CacheConfig cacheConfig = type.getAnnotation(CacheConfig.class);
            String table = config != null ? config.name() : cacheConfig != null ? cacheConfig.name() : type.getSimpleName();
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new ConfigHandler(table));
        }
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no config for " + type.getName(), e);
        }
    }

    private static class ConfigHandler implements InvocationHandler {
        private final String table;

        ConfigHandler(String table) {
            this.table = table;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return table;
                }
            }
            WriteKey writeKey = method.getAnnotation(WriteKey.class);
            CacheSet cacheSet = method.getAnnotation(CacheSet.class);
            if (writeKey != null || cacheSet != null || (args != null && args.length == 1)) {
                String key = writeKey != null ? writeKey.name() : cacheSet != null ? cacheSet.name() : keyOf(method.getName());
                write(key, args[0]);
                return null;
            }
            ReadKey readKey = method.getAnnotation(ReadKey.class);
            CacheGet cacheGet = method.getAnnotation(CacheGet.class);
            String key = readKey != null ? readKey.name() : cacheGet != null ? cacheGet.name() : keyOf(method.getName());
            return read(key, readKey, cacheGet, method);
        }

        private void write(String key, Object value) {
            if (value == null) {
                return;
            }
            if (value instanceof String || value instanceof Integer || value instanceof Long
                    || value instanceof Boolean || value instanceof Float || value instanceof Double) {
                ConfigHolder.INSTANCE.storage().put(table, key, value);
            } else {
                ConfigHolder.INSTANCE.storage().put(table, key, GsonHolder.GSON.toJson(value));
            }
        }

        @SuppressWarnings("unchecked")
        private Object read(String key, ReadKey readKey, CacheGet cacheGet, Method method) {
            Class<?> type = method.getReturnType();
            if (type == int.class || type == Integer.class) {
                int def = readKey != null ? readKey.defaultInt() : cacheGet != null ? cacheGet.defaultInt() : 0;
                return ConfigHolder.INSTANCE.storage().get(table, key, def);
            } else if (type == long.class || type == Long.class) {
                return ConfigHolder.INSTANCE.storage().get(table, key, 0L);
            } else if (type == boolean.class || type == Boolean.class) {
                return ConfigHolder.INSTANCE.storage().get(table, key, readKey != null && readKey.defaultBoolean());
            } else if (type == float.class || type == Float.class) {
                return ConfigHolder.INSTANCE.storage().get(table, key, 0f);
            } else if (type == double.class || type == Double.class) {
                return ConfigHolder.INSTANCE.storage().get(table, key, 0d);
            } else if (type == String.class) {
                String def = readKey != null ? readKey.defaultString() : cacheGet != null ? cacheGet.defaultString() : "";
                return ConfigHolder.INSTANCE.storage().get(table, key, def);
            }
            String json = ConfigHolder.INSTANCE.storage().get(table, key, "");
            Type valueType = method.getGenericReturnType();
            // A map or list comes back bound to its key, so a change made to it is stored again.
            if (type == Map.class) {
                MultiHashMap<Object> map = new MultiHashMap<>(table, key);
                if (!TextUtils.isEmpty(json)) {
                    map.putAll((Map<String, Object>) GsonHolder.GSON.fromJson(json, valueType));
                }
                return map;
            } else if (type == List.class) {
                MultiArrayList<Object> list = new MultiArrayList<>(table, key);
                if (!TextUtils.isEmpty(json)) {
                    list.addAll((Collection<Object>) GsonHolder.GSON.fromJson(json, valueType));
                }
                return list;
            }
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return GsonHolder.GSON.fromJson(json, valueType);
        }

        /**
         * getUserCoin, isShown and setUserCoin map to the keys userCoin, shown and userCoin.
         */
        private static String keyOf(String methodName) {
            String name = methodName;
            if (name.startsWith("get") || name.startsWith("set")) {
                name = name.substring(3);
            } else if (name.startsWith("is")) {
                name = name.substring(2);
            }
            if (name.isEmpty()) {
                return methodName;
            }
            return Character.toLowerCase(name.charAt(0)) + name.substring(1);
        }
    }
}
