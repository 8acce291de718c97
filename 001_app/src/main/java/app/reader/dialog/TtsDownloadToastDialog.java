/*
 * Shows a notice about a text-to-speech download, with a single close button that notifies
 * TtsToastListener. showDialog returns null for an unusable activity or a null listener; otherwise
 * it builds and shows the dialog. The close button calls clickClose before dismissing, while back
 * press cancels without calling it.
 */
package app.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import app.reader.exchange.ReadSettingManager;

public class TtsDownloadToastDialog extends Dialog {

    public TtsDownloadToastDialog(Activity context, TtsToastListener ttsListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_toast);

        ImageView closeButton = findViewById(R.id.iv_close);
        // Close calls the listener without a null check, so code that uses this constructor
        // directly must pass a non-null listener.
        closeButton.setOnClickListener(v -> onCloseClicked(ttsListener, v));


        setCanceledOnTouchOutside(false);

        applyNightMask();
    }

    /**
     * The dimming mask is visible only in night mode.
     */
    private void applyNightMask() {
        ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
        if (info != null && info.isNight()) {
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(TtsToastListener ttsListener, View v) {
        ttsListener.clickClose();
        dismiss();
    }

    /**
     * True for a null, finishing or destroyed activity, in which case showing the dialog is
     * skipped.
     */
    private static boolean isActivityInvalid(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

    public static TtsDownloadToastDialog showDialog(Activity context, TtsToastListener ttsListener) {
        if (isActivityInvalid(context)) {
            return null;
        }
        if (ttsListener == null) {
            return null;
        }
        TtsDownloadToastDialog dialog = new TtsDownloadToastDialog(context, ttsListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface TtsToastListener {
        void clickClose();
    }
}
