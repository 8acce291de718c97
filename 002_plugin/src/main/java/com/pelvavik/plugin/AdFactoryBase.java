package com.pelvavik.plugin;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.model.AdCode;

public class AdFactoryBase {
    // args: activity, ad code, ad type, container (may be null), listener
    public static Object[] getAdFusionConfig(Object[] args) {
        if (!SdkInitializer.initialized.get() || args == null || args.length < 5) {
            return null;
        }
        if (!(args[1] instanceof AdCode) || !(args[2] instanceof Integer) || !(args[4] instanceof CommonListener)) {
            return null;
        }
        AdCode adCode = (AdCode) args[1];
        if (TextUtils.isEmpty(adCode.getCodeId())) {
            return null;
        }
        ViewGroup container = args[3] instanceof ViewGroup ? (ViewGroup) args[3] : null;
        AdSource adSource = new AdSource((Integer) args[2], container, (CommonListener) args[4]);
        return new Object[]{adSource, new AdRequest(adCode)};
    }
}
