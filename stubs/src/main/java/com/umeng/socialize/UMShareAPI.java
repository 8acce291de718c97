// Stand-in for Umeng share's entry: no share app exists here, so results come back as they were sent.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    // Umeng's common library looks for this field and asks for a newer library where it is missing.
    private static boolean isZyb;
    private static UMShareAPI instance;
    private int lastRequestCode;
    private int lastResultCode;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
    }
}
