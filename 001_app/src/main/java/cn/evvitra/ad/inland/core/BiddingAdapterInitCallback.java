/*
 * Reports adapter initialization for a load tracked by an AdResponse. Success is ignored, and
 * failure is only logged with the loader's tag, the caller's tag and the adapter's network name,
 * leaving the load's state unchanged.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Adapter初始化回调类
 */
public final class BiddingAdapterInitCallback implements EvvitraMediaInitCallback {
    public final AdResponse loader;
    public final String tag;
    public final BaseAdAdapter adapter;

    public BiddingAdapterInitCallback(AdResponse loader, String tag, BaseAdAdapter adapter) {
        this.loader = loader;
        this.tag = tag;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFail(String message) {
        // A Throwable from building the message, such as one from a null adapter, is passed to
        // upLoadCatchException rather than to the init caller.
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  init adapter " + adapter.getNetworkName() + " fail:" + message);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
