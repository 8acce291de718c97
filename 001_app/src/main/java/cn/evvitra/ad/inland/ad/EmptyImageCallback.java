/*
 * Implements the image callback with bodies that do nothing on success or failure, for callers
 * that must pass a callback but need no result.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class EmptyImageCallback implements ImageCallback {
    @Override
    public final void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {

    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraADBaseError) {

    }
}
