/*
 * Returns the device model from Build.MODEL, substituting an empty string for null.
 */
package app.filter;

import android.os.Build;

public final class DeviceUtil {

    /**
     * 手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }
}
