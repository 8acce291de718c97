// Stand-in for the Honor ads SDK's start-up: keeps the app id and answers at once; an empty app id fails. No network.
package com.hihonor.adsdk.base;

import android.content.Context;

public class HonorAdSdk {
    private static String appId;

    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String message);
    }

    public static void init(Context context, String appId, InitCallback callback) {
        if (context == null || appId == null || appId.isEmpty()) {
            callback.onFail(1001, "empty app id");
            return;
        }
        HonorAdSdk.appId = appId;
        callback.onSuccess();
    }
}
