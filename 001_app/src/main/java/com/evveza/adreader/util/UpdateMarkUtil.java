package com.evveza.adreader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The "update mark" ad requests carry: when the system was built (seconds) and when this app was
 * last installed or updated (milliseconds), as "systemTime_appUpdateTime".
 */
public class UpdateMarkUtil {
    private static String updateMark;

    public static synchronized String getUpdateMark(Context context) {
        if (updateMark != null) {
            return updateMark;
        }
        long appUpdateTime = 0;
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appUpdateTime = info.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                appUpdateTime = 0;
            }
        }
        updateMark = (Build.TIME / 1000) + "_" + appUpdateTime;
        return updateMark;
    }
}
