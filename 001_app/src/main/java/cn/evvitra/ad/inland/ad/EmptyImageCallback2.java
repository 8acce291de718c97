/*
 * An ImageCallback whose success and failure handlers both do nothing, so any image result or
 * error passed to it is dropped.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class EmptyImageCallback2 implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraAdBaseError) {

    }
}
