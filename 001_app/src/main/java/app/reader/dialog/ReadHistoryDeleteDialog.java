/*
 * Asks the user to confirm deleting read history and passes the choice on through
 * DeleteDialogCallback. showDialog builds a dialog, stores it in the static instance field and
 * returns it without showing it, so the caller must call show. Each of the three buttons calls its
 * callback method, when a callback was given, and then dismissDialog. dismissDialog dismisses
 * whichever dialog the static field holds. onStop clears the field when it still points at this
 * dialog.
 */
package app.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import app.reader.exchange.ReadSettingManager;

//阅读历史删除弹窗
public class ReadHistoryDeleteDialog extends Dialog {

    /**
     * Holds the dialog most recently created by showDialog. It becomes null once that dialog is
     * dismissed through dismissDialog or stopped.
     */
    public static ReadHistoryDeleteDialog instance;

    public ReadHistoryDeleteDialog(Context context, final DeleteDialogCallback dialogCallback, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.read_history_delete_dlg);
        // A tap outside cancels the dialog without calling any callback method.
        setCanceledOnTouchOutside(true);

        ImageView closeButton = findViewById(R.id.iv_close);
        TextView noticeText = findViewById(R.id.tv_notice);
        TextView downloadButton = findViewById(R.id.button_download);
        TextView cancelButton = findViewById(R.id.button_cancel);

        noticeText.setText(content);

        // The button with id button_download acts as the confirm button.
        downloadButton.setOnClickListener(v -> onOkClicked(dialogCallback, v));
        cancelButton.setOnClickListener(v -> onCancelClicked(dialogCallback, v));
        closeButton.setImageResource(R.drawable.vector_dialog_close);
        closeButton.setOnClickListener(v -> onCloseClicked(dialogCallback, v));

        // The mask is visible only in night mode.
        View maskView = findViewById(R.id.dialog_mask);
        ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
        if (info != null && info.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    private void onOkClicked(DeleteDialogCallback dialogCallback, View v) {
        if (dialogCallback != null) {
            dialogCallback.okClick();
        }
        dismissDialog();
    }

    public static ReadHistoryDeleteDialog showDialog(Context context, DeleteDialogCallback dialogCallback, String content) {
        instance = new ReadHistoryDeleteDialog(context, dialogCallback, content);
        instance.setCancelable(true);
        return instance;
    }

    private void onCancelClicked(DeleteDialogCallback dialogCallback, View v) {
        if (dialogCallback != null) {
            dialogCallback.cancelClick();
        }
        dismissDialog();
    }

    private void onCloseClicked(DeleteDialogCallback dialogCallback, View v) {
        if (dialogCallback != null) {
            dialogCallback.onClose();
        }
        dismissDialog();
    }

    /**
     * Acts on the static instance, not on this. When the field is null nothing happens, and after
     * a dismiss it is set to null, so a second call does nothing.
     */
    public void dismissDialog() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only clears the field when it still refers to this dialog, so a newer dialog created by
        // showDialog is kept.
        if (instance == this) {
            instance = null;
        }
    }

    public interface DeleteDialogCallback {
        void okClick();

        void cancelClick();

        void onClose();
    }
}
