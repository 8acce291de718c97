package app.ad.thirdparty.api.util;

import java.util.Map;

/**
 * An exchange's request bean as the map of its JSON fields.
 */
public class AdDataMapper {

    private AdDataMapper() {
    }

    public static Map<String, Object> toMap(Object request) {
        return ad.core2.mapper.AdDataMapper.toMap(request);
    }

    public static Map<String, Object> toParams(Object request) {
        return toMap(request);
    }
}
