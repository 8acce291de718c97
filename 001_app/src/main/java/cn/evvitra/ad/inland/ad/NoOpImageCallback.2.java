package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Discards both the success and the failure result of an image load.
 */
public final class NoOpImageCallback implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData data) {}

    @Override
    public void onFail(EvvitraAdBaseError erro) {}
}
