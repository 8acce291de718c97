// Stand-in for Tanx's UI entry: starts the core SDK and hands out its manager.
package com.alimm.tanx.ui;

import android.app.Application;

import com.alimm.tanx.core.TanxCoreManager;
import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;

public class TanxSdk {
    public static void init(Application application, TanxConfig config, TanxInitListener listener) {
        TanxCoreSdk.init(application, config, listener);
    }

    public static TanxCoreManager getSDKManager() {
        return TanxCoreSdk.getSDKManager();
    }
}
