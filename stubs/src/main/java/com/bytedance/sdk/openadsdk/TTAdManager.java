// Stand-in for the ByteDance (Pangle) ad SDK's TTAdManager: makes the ad loaders and keeps the theme.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private Context context;
    private int themeStatus;

    void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context : this.context);
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }
}
