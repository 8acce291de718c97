package app.ad.api.sdk.mapper;

import java.util.Map;

/**
 * The lemon request bean as the map of its JSON fields.
 */
public class AdDataMapper {

    private AdDataMapper() {
    }

    public static Map<String, Object> map(Object request) {
        return ad.core2.mapper.AdDataMapper.toMap(request);
    }
}
