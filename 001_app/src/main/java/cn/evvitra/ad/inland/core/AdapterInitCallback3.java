/*
 * Logs an adapter initialization failure for one ad slot and ignores success. The message combines
 * the owning AdResponse's tag, the slot ID, the adapter's network name and the failure text.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class AdapterInitCallback3 implements EvvitraMediaInitCallback {
    public final AdResponse manager;
    public final String slotId;
    public final BaseAdAdapter adapter;

    public AdapterInitCallback3(final AdResponse manager, final String slotId, final BaseAdAdapter adapter) {
        this.manager = manager;
        this.slotId = slotId;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFail(final String msg) {
        try {
            LogEvvitra.e(AdResponse.getTag(manager) + " " + slotId + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
        } catch (Throwable e) {
            // Any throwable from building or writing the log line is uploaded through the SDK
            // manager instead of propagating out of onFail.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
