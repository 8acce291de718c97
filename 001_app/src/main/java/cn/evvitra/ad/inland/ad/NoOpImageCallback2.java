/*
 * Image-load callback that ignores both success and failure, for callers that must pass a callback
 * but need no result.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * 空图片加载回调
 */
public final class NoOpImageCallback2 implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData imageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraError) {

    }
}
