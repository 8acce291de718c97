package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Finds a slot's placement in the mediation config, or the error that stops its load.
 */
public final class AdPlacementResolver {
    public EvvitraServiceConfig.DataBean.AdBean.PlacementBean placement;
    public EvvitraAdError error;

    public AdPlacementResolver(EvvitraSlotConfig slotConfig) {
        if (!EvvitraSDkManager.getInstance().isInit()) {
            error = toError(EvvitraAdBaseError.AD_SDK_NOT_INIT);
            return;
        }
        if (slotConfig == null) {
            error = toError(EvvitraAdBaseError.AD_CONFIG_IS_NULL);
            return;
        }
        placement = EvvitraServiceConfigParse.getInstance().getPlacement(slotConfig.getSlotID());
        if (placement == null || placement.getSources() == null || placement.getSources().isEmpty()) {
            placement = null;
            error = toError(EvvitraAdBaseError.AD_IS_NOT_FILL);
        }
    }

    private static EvvitraAdError toError(EvvitraAdBaseError baseError) {
        return new EvvitraAdError(baseError.getErrorCode(), baseError.getErrorMessage(), "", "");
    }
}
