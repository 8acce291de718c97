/*
 * Shows a loading animation in a dialog whose show and hide requests go through a Handler. They
 * are carried out later, in the order posted, on the thread whose Looper the handler was bound to.
 * scheduleShow and hide each post a message. handleMessage acts only while an owner activity is
 * set and not finishing, and it skips a request that would not change whether the dialog is
 * showing. The loading image is reloaded before each show so it follows the current night-mode
 * setting.
 */
package app.reader.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import app.core.image.ImageLoader;
import app.reader.exchange.ReadSettingManager;

public class ProgressDialog extends Dialog {
    private final int MSG_CANCEL_SHOW = 236;
    private final int MSG_SHOW = 237;
    private final int MSG_HIDE = 238;
    public ImageView loadingImage;

    public ProgressDialog(Context context, int resid) {
        super(context, R.style.process_dialog);
        setContentView(R.layout.progress_dlg_new);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        loadingImage = findViewById(R.id.loading);

        loadLoadingImage();
        // Dismissal drops any pending MSG_CANCEL_SHOW messages. The handler field is already set
        // here because field initializers run before the constructor body.
        this.setOnDismissListener(di -> onDismissCleanup(di));
    }

    private void onDismissCleanup(DialogInterface di) {
        handler.removeMessages(MSG_CANCEL_SHOW);
    }
    public static void reloadLoadingImage(ProgressDialog dialog) {
        dialog.loadLoadingImage();
    }
    /**
     * Picks the night or day loading drawable from the current read settings. Errors are only
     * printed, leaving the previous image in place.
     */
    private void loadLoadingImage() {
        try {
            ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
            if (info != null && info.isNight()) {
                ImageLoader.display(EvveZaApplication.getContext(), R.drawable.read_page_loading_night, loadingImage);
            } else {
                ImageLoader.display(EvveZaApplication.getContext(), R.drawable.page_loading, loadingImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW) {
                // Shows only if an owner activity is set, it is not finishing and the dialog is
                // not already up; otherwise the request is dropped.
                if (getOwnerActivity() != null
                        && !getOwnerActivity().isFinishing() && !isShowing()) {
                    reloadLoadingImage(ProgressDialog.this);
                    show();
                }
            } else if (msg.what == MSG_HIDE) {
                // Dismisses rather than hides, so the window is removed and the dismiss listener
                // runs.
                if (getOwnerActivity() != null
                        && !getOwnerActivity().isFinishing() && isShowing())
                    dismiss();
            }
        }
    };

    @Override
    public void hide() {
        handler.sendEmptyMessage(MSG_HIDE);
    }

    public void scheduleShow() {
        handler.sendEmptyMessage(MSG_SHOW);
    }


}
