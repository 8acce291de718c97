// Stand-in for the Honor push SDK's HonorPushClient: on Honor devices it makes a push token from the device's ANDROID_ID and package name.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private static final int ERROR_NOT_INITIALIZED = 8002001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pushToken;
    private boolean autoInit;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    public void init(Context context, boolean autoInit) {
        this.autoInit = autoInit;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + ":" + context.getPackageName();
        pushToken = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getPushTokenValue() {
        return pushToken;
    }

    public void deletePushToken(final HonorPushCallback<Void> callback) {
        final boolean hadToken = pushToken != null;
        pushToken = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (hadToken) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(ERROR_NOT_INITIALIZED, "no push token");
                }
            }
        });
    }
}
