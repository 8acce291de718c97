package adsdk.core.api.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.evveza.thirdparty.api.model.ApiAppInfo;

/**
 * Asks the user to confirm the download of an API ad's app, showing the app's name, developer,
 * version and the links to its permissions and privacy policy.
 */
public class ApiDialogHelper {

    public interface DialogCloseListener {
        void onDialogClose();

        void onConfirm();
    }

    public static void show(Activity activity, ApiAppInfo appInfo, boolean night, DialogCloseListener listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onDialogClose();
            }
            return;
        }
        StringBuilder message = new StringBuilder();
        if (appInfo != null) {
            appendLine(message, "开发者：", appInfo.authorName);
            appendLine(message, "版本：", appInfo.versionName);
            appendLine(message, "权限：", appInfo.permissionsUrl);
            appendLine(message, "隐私协议：", appInfo.privacyAgreement);
        }
        String title = appInfo == null || TextUtils.isEmpty(appInfo.appName) ? "下载应用" : appInfo.appName;
        int theme = night ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        AlertDialog dialog = new AlertDialog.Builder(activity, theme)
                .setTitle(title)
                .setMessage(message.toString())
                .setNegativeButton("取消", null)
                .setPositiveButton("立即下载", (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDialogClose();
            }
        });
        dialog.show();
    }

    private static void appendLine(StringBuilder builder, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(label).append(value);
    }
}
