package ad.core2.mapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An exchange's request bean as the map of its JSON fields (their serialized names), for the
 * executors' body encoders.
 */
public class AdDataMapper {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private AdDataMapper() {
    }

    public static Map<String, Object> toMap(Object request) {
        if (request == null) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> map = GSON.fromJson(GSON.toJsonTree(request),
                new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
        return map == null ? new LinkedHashMap<String, Object>() : map;
    }

    public static Map<String, Object> map(Object request) {
        return toMap(request);
    }
}
