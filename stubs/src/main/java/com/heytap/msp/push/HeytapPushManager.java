// Stand-in for the OPPO (heytap) push SDK's HeytapPushManager: on OPPO-family devices registration hands back an id made from the device's ANDROID_ID and package name.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    private static final int CODE_OK = 0;
    private static final int CODE_NOT_INIT = -2;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static ICallBackResultService callback;
    private static String registerId;

    public static boolean isSupportPush(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme");
    }

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void register(Context context, final String appKey, final String appSecret,
                                final ICallBackResultService resultService) {
        callback = resultService;
        final Context ctx = appContext != null ? appContext : context;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (resultService == null) {
                    return;
                }
                if (ctx == null) {
                    resultService.onRegister(CODE_NOT_INIT, null);
                    return;
                }
                String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
                String seed = (androidId == null ? "" : androidId) + ":" + ctx.getPackageName() + ":" + appKey;
                registerId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                resultService.onRegister(CODE_OK, registerId);
            }
        });
    }

    public static void unRegister() {
        registerId = null;
        final ICallBackResultService resultService = callback;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (resultService != null) {
                    resultService.onUnRegister(CODE_OK);
                }
            }
        });
    }

    public static String getRegisterID() {
        return registerId;
    }
}
