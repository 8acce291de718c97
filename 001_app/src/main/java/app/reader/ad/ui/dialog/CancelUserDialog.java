package app.reader.ad.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user to confirm an account cancellation step; the answer goes to the ResultListener.
 */
public class CancelUserDialog {

    public interface ResultListener {
        void onResult(boolean result);
    }

    public static void show(Activity activity, String title, String content, ResultListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult(true);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onResult(false);
                    }
                })
                .show();
    }
}
