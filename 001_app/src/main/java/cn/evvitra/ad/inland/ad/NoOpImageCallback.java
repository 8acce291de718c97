/*
 * Image callback that ignores both success and failure, for downloads whose result needs no
 * handling, such as the icon loads in VideoDownloadHorizontalView.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class NoOpImageCallback implements ImageCallback {
    public NoOpImageCallback() {
    }

    @Override
    public final void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {
    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraAdBaseError) {
    }
}
