package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

/**
 * A render error of the in-house ad views.
 */
public class AdError2 extends EvvitraAdBaseError {
    public AdError2(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
