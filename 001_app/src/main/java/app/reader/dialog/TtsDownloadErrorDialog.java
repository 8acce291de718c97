/*
 * Reports a failed text-to-speech download and lets the user close the dialog or try again through
 * TtsErrorListener. showDialog returns null when the activity cannot host a window or the listener
 * is null; otherwise it builds and shows the dialog. Both buttons call their listener method first
 * and then dismiss. Back press cancels without calling the listener, and a tap outside does
 * nothing.
 */
package app.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import app.reader.exchange.ReadSettingManager;

public class TtsDownloadErrorDialog extends Dialog {

    public TtsDownloadErrorDialog(Activity context, TtsErrorListener ttsListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_tts_download_error_toast);

        View closeButton =  findViewById(R.id.iv_close);
        // The handlers call the listener without a null check, so code that uses this constructor
        // directly must pass a non-null listener.
        closeButton.setOnClickListener(v -> onCloseClicked(ttsListener, v));

        View reDownloadButton =  findViewById(R.id.rv_re_download);
        reDownloadButton.setOnClickListener(v -> onReloadClicked(ttsListener, v));

        setCanceledOnTouchOutside(false);

        applyNightMask();
    }

    /**
     * The dimming mask is shown in night mode and hidden otherwise.
     */
    private void applyNightMask() {
        ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
        if (info != null && info.isNight()) {
            findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_mask).setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(TtsErrorListener ttsListener, View v) {
        ttsListener.clickClose();
        dismiss();
    }

    /**
     * True for a null, finishing or destroyed activity.
     */
    private static boolean isActivityInvalid(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

    private void onReloadClicked(TtsErrorListener ttsListener, View v) {
        ttsListener.clickReload();
        dismiss();
    }

    /**
     * Returns null without showing anything when either check fails.
     */
    public static TtsDownloadErrorDialog showDialog(Activity context, TtsErrorListener ttsListener) {
        if (isActivityInvalid(context)) {
            return null;
        }
        if (ttsListener == null) {
            return null;
        }
        TtsDownloadErrorDialog dialog = new TtsDownloadErrorDialog(context, ttsListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface TtsErrorListener {
        void clickClose();
        void clickReload();
    }
}
