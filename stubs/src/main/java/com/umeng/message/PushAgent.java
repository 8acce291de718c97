// Stand-in for Umeng push's agent: registration completes locally with a token made from the device, and the on/off switch is kept in preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.tag.TagManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    // Umeng's common library looks for this field and asks for a newer library where it is missing.
    private static boolean isZyb;
    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private String notificationChannelName = "Notifications";
    private String resourcePackageName;
    private int displayNotificationNumber;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        this.tagManager = new TagManager(prefs);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public void setNotificationChannelName(String name) {
        notificationChannelName = name;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    public void register(final UPushRegisterCallback callback) {
        handler.post(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = context.getPackageName() + ":" + androidId;
            String token = prefs.getString("device_token", null);
            if (token == null) {
                token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                prefs.edit().putString("device_token", token).apply();
            }
            callback.onSuccess(token);
        });
    }

    public void enable(UPushSettingCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(UPushSettingCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(final boolean enabled, final UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", enabled).apply();
        handler.post(callback::onSuccess);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }
}
