package app.multi.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

/**
 * Key-value store behind the generated *Imp conf classes: one MMKV file per table. Primitives and
 * strings are kept natively; any other value is kept as JSON, as com.lrz.multi's collections write it.
 */
public class MultiDataManager {

    public static final MultiDataManager INSTANCE = new MultiDataManager();

    private final Store store = new Store();

    public Store getStore() {
        return store;
    }

    public static class Store {
        private final Gson gson = new Gson();

        private MMKV table(String table) {
            return MMKV.mmkvWithID(table);
        }

        public int get(String table, String key, int def) {
            return table(table).decodeInt(key, def);
        }

        public long get(String table, String key, long def) {
            return table(table).decodeLong(key, def);
        }

        public float get(String table, String key, float def) {
            return table(table).decodeFloat(key, def);
        }

        public boolean get(String table, String key, boolean def) {
            return table(table).decodeBool(key, def);
        }

        public String get(String table, String key, String def) {
            return table(table).decodeString(key, def);
        }

        /**
         * Reads a JSON value. A map or collection default is filled with the stored entries and
         * returned; its element type is taken from the generic superclass of an anonymous default.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T get(String table, String key, T def) {
            String json = table(table).decodeString(key, null);
            if (json == null || def == null) {
                return def;
            }
            Type element = elementType(def.getClass());
            if (def instanceof Map) {
                Type type = TypeToken.getParameterized(Map.class, String.class, element).getType();
                Map stored = gson.fromJson(json, type);
                if (stored != null) {
                    ((Map) def).putAll(stored);
                }
                return def;
            }
            if (def instanceof Collection) {
                Type type = TypeToken.getParameterized(Collection.class, element).getType();
                Collection stored = gson.fromJson(json, type);
                if (stored != null) {
                    ((Collection) def).addAll(stored);
                }
                return def;
            }
            T value = (T) gson.fromJson(json, def.getClass());
            return value == null ? def : value;
        }

        private static Type elementType(Class<?> cls) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                Type last = args[args.length - 1];
                if (last instanceof Class || last instanceof ParameterizedType) {
                    return last;
                }
            }
            return Object.class;
        }

        public void put(String table, String key, int value) {
            table(table).encode(key, value);
        }

        public void put(String table, String key, long value) {
            table(table).encode(key, value);
        }

        public void put(String table, String key, float value) {
            table(table).encode(key, value);
        }

        public void put(String table, String key, boolean value) {
            table(table).encode(key, value);
        }

        public void put(String table, String key, String value) {
            if (value == null) {
                table(table).removeValueForKey(key);
            } else {
                table(table).encode(key, value);
            }
        }

        public void put(String table, String key, Object value) {
            if (value == null) {
                table(table).removeValueForKey(key);
            } else {
                table(table).encode(key, gson.toJson(value));
            }
        }
    }
}
