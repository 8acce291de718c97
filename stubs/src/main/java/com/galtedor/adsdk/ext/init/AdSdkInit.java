// Stand-in for Galtedor ext's start-up of the SDKs it bridges.
package com.galtedor.adsdk.ext.init;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.config.TanxConfig;
import com.galtedor.adsdk.ext.model.AdParams2;

public final class AdSdkInit {
    private AdSdkInit() {
    }

    /** Starts Tanx once, when the app has not started it itself. */
    public static synchronized void initTanx(Context context, AdParams2 params) {
        if (TanxCoreSdk.getConfig() != null) {
            return;
        }
        Context app = context.getApplicationContext();
        TanxCoreSdk.init(app instanceof Application ? (Application) app : null, new TanxConfig.Builder().build(), null);
    }
}
