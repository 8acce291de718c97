/*
 * Ignores both the success and the failure result of an image download, for callers that must pass
 * a callback but need no outcome.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class PlaceholderImageCallback implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData imageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError error) {

    }
}
