// Stand-in for the Xiaomi push SDK's MiPushClient: registration makes a reg id from the device's ANDROID_ID and package name; topics are kept locally.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    private static final Set<String> TOPICS = new HashSet<>();
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + ":" + context.getPackageName() + ":" + appId;
        regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Logger.log("register push: " + regId);
    }

    public static void unregisterPush(Context context) {
        regId = null;
        synchronized (TOPICS) {
            TOPICS.clear();
        }
        Logger.log("unregister push");
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (TOPICS) {
            TOPICS.add(topic);
        }
        Logger.log("subscribe " + topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (TOPICS) {
            TOPICS.remove(topic);
        }
        Logger.log("unsubscribe " + topic);
    }
}
