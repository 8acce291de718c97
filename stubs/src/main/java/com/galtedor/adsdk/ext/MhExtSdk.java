// Stand-in for Galtedor ext's entry: its log.
package com.galtedor.adsdk.ext;

import android.util.Log;

public final class MhExtSdk {
    private MhExtSdk() {
    }

    public static void logi(String tag, String message) {
        Log.i(tag, message);
    }
}
