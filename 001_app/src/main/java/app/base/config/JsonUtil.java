package app.base.config;

import com.google.gson.Gson;

import app.store.core.GsonHolder;

/**
 * The Gson the generated config classes print themselves with; the same instance as GsonHolder's.
 */
public class JsonUtil {
    public static final Gson GSON = GsonHolder.GSON;

    private JsonUtil() {
    }
}
