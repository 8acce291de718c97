/*
 * Handles the result of starting one ad network adapter for a slot. A failure is only logged, with
 * the loader's tag, the slot id and the network name, and success does nothing.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class AdapterInitCallback implements EvvitraMediaInitCallback {
    public final AdResponse loader;
    public final String slotId;
    public final BaseAdAdapter adapter;

    public AdapterInitCallback(AdResponse evvitra, String slotId, BaseAdAdapter adAdapter) {
        loader = evvitra;
        this.slotId = slotId;
        adapter = adAdapter;
    }

    @Override
    public void onFail(String error) {
        // A Throwable raised while building the log line, such as a null adapter, goes to the SDK
        // manager so it never reaches the initializer that called back.
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "  init adapter " + adapter.getNetworkName()+ " fail:" + error);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onSuccess() {

    }
}
