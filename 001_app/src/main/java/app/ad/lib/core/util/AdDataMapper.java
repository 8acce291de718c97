package app.ad.lib.core.util;

import com.google.gson.Gson;

/**
 * Request objects to the JSON body the ad servers take.
 */
public class AdDataMapper {
    private static final Gson GSON = new Gson();

    private AdDataMapper() {
    }

    public static String toJson(Object request) {
        return request == null ? "" : GSON.toJson(request);
    }
}
