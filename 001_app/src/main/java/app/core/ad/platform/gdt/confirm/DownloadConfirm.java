package app.core.ad.platform.gdt.confirm;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a GDT ad starts an app download; the SDK goes on only after confirmation.
 */
public class DownloadConfirm {

    public static final DownloadConfirmListener LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage(infoUrl)
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
        }
    };
}
