// Stand-in for the Huawei (HMS) push SDK's HmsInstanceId: hands back a push token made from the device's ANDROID_ID and package name.
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    private static final int ERROR_NO_DEVICE_ID = 907135000;

    private final Context context;
    private boolean deleted;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            throw new ApiException(ERROR_NO_DEVICE_ID, "no device id");
        }
        String seed = androidId + ":" + context.getPackageName() + ":" + appId + ":" + scope;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        deleted = true;
    }
}
