/*
 * Handles the result of initializing one ad network adapter for a placement. Success does nothing;
 * failure logs the loader tag, placement id, the adapter's network name and the reason, and any
 * Throwable raised while building that log is reported through EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 适配器初始化监听器
 */
public final class AdapterInitListener implements EvvitraMediaInitCallback {
    public final AdResponse loader;//代理
    public final String placementId;
    public final BaseAdAdapter adapter;

    public AdapterInitListener(AdResponse loader, String placementId, BaseAdAdapter adapter) {
        this.loader = loader;
        this.placementId = placementId;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String desc) {
        // The catch keeps any exception from reading the tag or network name inside this callback,
        // so it never reaches the code that reported the failure.
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + " init adapter " + adapter.getNetworkName() + " fail:" + desc);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
