// Stand-in for QQ connect's entry: a login result completes locally with an account made from the device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        String seed = Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.FINGERPRINT;
        String openId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", UUID.nameUUIDFromBytes((openId + System.currentTimeMillis())
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            response.put("expires_in", 7776000);
            listener.onComplete(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
        return true;
    }
}
