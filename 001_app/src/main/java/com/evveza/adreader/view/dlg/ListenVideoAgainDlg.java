package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import app.reader.core.stats.tracker.UserSession;

/**
 * After a listen-time reward: says how many minutes were just gained and offers another video for
 * more. Confirm and cancel go to the listeners set by the host.
 */
public class ListenVideoAgainDlg extends BaseDialog {
    public static final String TAG = "ListenVideoAgainDlg";

    private Runnable onConfirmListener;
    private Runnable onCancelListener;
    private TextView messageText;
    private int unlockMinute;
    private int duration;

    public static ListenVideoAgainDlg showDialog(FragmentManager fm, int unlockMinute, int duration) {
        ListenVideoAgainDlg dialog = new ListenVideoAgainDlg();
        dialog.unlockMinute = unlockMinute;
        dialog.duration = duration;
        dialog.show(fm, TAG);
        return dialog;
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(Runnable onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void updateListenTime(int unlockMinute, int duration) {
        this.unlockMinute = unlockMinute;
        this.duration = duration;
        showMessage();
    }

    private void showMessage() {
        if (messageText == null) {
            return;
        }
        long leftMinutes = Math.max(0, UserSession.getListenExpireTime() - System.currentTimeMillis()) / 60000L;
        messageText.setText(getString(R.string.listen_again_tip, unlockMinute, leftMinutes, duration));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateCommon(inflater, container, getString(R.string.listen_again_title), "",
                getString(R.string.listen_again_cancel), getString(R.string.listen_again_confirm));
        messageText = view.findViewById(R.id.dialog_message);
        messageText.setVisibility(View.VISIBLE);
        showMessage();
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (onConfirmListener != null) {
                onConfirmListener.run();
            }
        });
        View.OnClickListener cancel = v -> {
            dismissAllowingStateLoss(false);
            if (onCancelListener != null) {
                onCancelListener.run();
            }
        };
        view.findViewById(R.id.dialog_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.dialog_close).setOnClickListener(cancel);
        return view;
    }
}
