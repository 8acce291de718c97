package ad.sdk.thirdparty.api.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.text.TextUtils;

import ad.core2.AdSdk;

/**
 * Strings the API ad sources need: whether the device can be identified, and what a permission
 * an advertised app asks for means.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isDeviceIdMissing() {
        return app.ad.lib.core.util.StringUtil.isDeviceIdMissing();
    }

    /**
     * The system's description of the named permission (its label when it has none); empty when
     * the device does not know the permission.
     */
    public static String getPermissionDesc(String permission) {
        Context context = AdSdk.getContext();
        if (context == null || TextUtils.isEmpty(permission)) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            CharSequence desc = info.loadDescription(pm);
            if (TextUtils.isEmpty(desc)) {
                desc = info.loadLabel(pm);
            }
            return desc == null ? "" : desc.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
