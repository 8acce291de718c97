/*
 * Image-load callback with empty success and failure handlers; the confirm popup passes one to its
 * icon download and drops it on dismiss.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Popup 图片加载回调（空实现）
 */
public final class PopupImageCallback implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData imageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraError) {

    }
}
