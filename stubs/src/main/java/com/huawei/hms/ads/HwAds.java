// Stand-in for the Huawei (HMS) ads SDK's HwAds entry point: init keeps the context, no network.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
