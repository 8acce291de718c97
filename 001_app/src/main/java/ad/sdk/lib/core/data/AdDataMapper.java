package ad.sdk.lib.core.data;

import java.util.Map;

import ad.sdk.lib.core.provider.dsp.params.AdRequestParams;

/**
 * The DSP request as the map of its JSON fields.
 */
public class AdDataMapper {

    private AdDataMapper() {
    }

    public static Map<String, Object> toRequestData(AdRequestParams params) {
        return ad.core2.mapper.AdDataMapper.toMap(params);
    }
}
