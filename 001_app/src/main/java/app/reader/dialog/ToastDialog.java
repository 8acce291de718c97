/*
 * Shows a short message in a dialog that closes itself after a delay. The delay is scheduled on
 * the handler when the dialog is built, not when it is shown, and the handler only dismisses if
 * the dialog is showing at that moment. makeAndShow builds, fills and shows the dialog in one call
 * and makes it ignore back press.
 */
package app.reader.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import app.reader.exchange.ReadSettingManager;

public class ToastDialog extends Dialog {
    public TextView messageView;
    public RelativeLayout rootLayout;

    public ToastDialog(Context context, Long durationTime) {
        super(context, R.style.dialog);
        setContentView(R.layout.module_view_toast);
        messageView = findViewById(R.id.module_view_toast_message);
        rootLayout = findViewById(R.id.module_view_toast_root);
        setCanceledOnTouchOutside(false);
        // Delays of zero or less fall back to 600 ms; for example 0 gives 600 and 1500 gives 1500.
        // A null durationTime throws a NullPointerException when it is unboxed here.
        if (durationTime > 0) {
            handler.sendEmptyMessageDelayed(0, durationTime);
        } else {
            handler.sendEmptyMessageDelayed(0, 600);
        }

        applyNightBackground();
    }

    /**
     * Only the night case changes the background; otherwise the layout's background stays.
     */
    private void applyNightBackground() {
        ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
        if (info != null && info.isNight()) {
            rootLayout.setBackgroundResource(R.drawable.dlg_bg_shadow_night_10);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The check avoids dismissing a dialog that was never shown or is already closed.
            if (isShowing())
                dismiss();
        }
    };

    public static ToastDialog makeAndShow(Context context, String content, Long durationTime) {
        ToastDialog toast = new ToastDialog(context, durationTime);
        toast.setMessage(content);
        toast.setCancelable(false);
        toast.show();
        return toast;
    }

    public void setMessage(String content) {
        messageView.setText(content);
    }
}
