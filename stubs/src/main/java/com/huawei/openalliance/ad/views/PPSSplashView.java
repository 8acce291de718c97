// Stand-in for the Huawei (HMS) ads SDK's PPSSplashView: the base view a splash ad is shown in.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

public class PPSSplashView extends FrameLayout {
    public PPSSplashView(Context context) {
        super(context);
    }
}
