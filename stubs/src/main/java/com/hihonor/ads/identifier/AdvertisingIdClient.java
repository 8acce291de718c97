// Stand-in for the Honor ads SDK's AdvertisingIdClient: an advertising id (OAID) made from the device's ANDROID_ID.
package com.hihonor.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        Info info = new Info();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            info.id = "";
            info.isLimit = true;
        } else {
            info.id = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
            info.isLimit = false;
        }
        return info;
    }

    public static class Info {
        public String id;
        public boolean isLimit;
    }
}
