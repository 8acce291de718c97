/*
 * Does nothing on image-load success or failure; it lets a download call receive a non-null
 * callback whose result is dropped.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class SilentImageCallback implements ImageCallback {
    @Override
    public final void onSuccess(EvvitraImageSuccessData imageSuccessData) {

    }

    @Override
    public final void onFail(EvvitraAdBaseError error) {

    }
}
