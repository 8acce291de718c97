package cn.evvitra.ad.inland.ad;

import android.text.TextUtils;

import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * Checks a request's config before the in-house network is asked for an ad.
 */
public final class AdConfigValidator {

    private AdConfigValidator() {
    }

    /**
     * @return the first problem found, or null when the config can be requested
     */
    public static AdErrorCode checkConfig(EvvitraAdapterADConfig config) {
        if (config == null) {
            return AdErrorCode.CONFIG_NULL;
        }
        if (TextUtils.isEmpty(config.getSlotId())) {
            return AdErrorCode.SLOT_ID_EMPTY;
        }
        if (TextUtils.isEmpty(config.getPlacementId())) {
            return AdErrorCode.PLACEMENT_ID_EMPTY;
        }
        return null;
    }
}
