package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Hands a cover download's result to the callback the cover view holds at that moment.
 */
public final class VideoCoverBitmapCallback implements ImageCallback {
    public final VideoCoverView coverView;

    public VideoCoverBitmapCallback(VideoCoverView coverView) {
        this.coverView = coverView;
    }

    @Override
    public void onSuccess(EvvitraImageSuccessData imageSuccessData) {
        if (coverView != null && coverView.imageCallback != null) {
            coverView.imageCallback.onSuccess(imageSuccessData);
        }
    }

    @Override
    public void onFail(EvvitraAdBaseError error) {
        if (coverView != null && coverView.imageCallback != null) {
            coverView.imageCallback.onFail(error);
        }
    }
}
