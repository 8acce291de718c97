/*
 * Shows a non-cancelable confirmation dialog with a confirm button and a cancel button. It tracks
 * a show event when the dialog is built and a click event for each button. The caller gets an
 * instance from newInstance, registers a CancelListener through setListener, and shows it. Confirm
 * notifies the listener first. Both buttons then go through dismissDialog, which also clears the
 * showing flag kept by RaffleDialogManager. Back presses and outside taps are swallowed, so the
 * two buttons are the only way to close the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import java.util.HashMap;

import app.reader.base.stats.event.EventTracker;
import app.reader.exchange.ReadSettingManager;
import app.core.RaffleDialogManager;

public class CancelWithDrawDlg extends DialogFragment {

    public static String dayTimeKeyUnused = "TAG_CANCEL_DRAW_DLG";
    /**
     * The listener is held only in this field, so an instance recreated by the framework has none
     * until setListener runs again. In that case the null check in onSureClicked turns confirm
     * into a plain dismiss.
     */
    private CancelListener cancelListener;

    private void onSureClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        EventTracker.getInstance().trackEvent("35-2-2", "click", new HashMap<>());
        dismissDialog();
    }
    private void onCancelClicked(View view) {
        EventTracker.getInstance().trackEvent("35-2-3", "click", new HashMap<>());
        dismissDialog();
    }

    public static CancelWithDrawDlg newInstance() {
        CancelWithDrawDlg dialog = new CancelWithDrawDlg();
        return dialog;
    }

    /**
     * The RaffleDialogManager flag is reset only when a dialog exists, so calling this before the
     * dialog is created or after it is gone leaves the flag as it was.
     */
    private void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
            RaffleDialogManager.getInstance().setDialogShowing(false);
        }
    }

    public void setListener(@NonNull CancelWithDrawDlg.CancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.dialog;
        setStyle(style, theme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 设置背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // These two calls and the key listener together make the dialog ignore back presses and
        // outside taps. Returning true for KEYCODE_BACK consumes the key, while other keys return
        // false and keep their default handling.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((iDialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        EventTracker.getInstance().trackEvent("35-2-1", "show", new HashMap<>());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_cancel_with_draw, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.cancel_with_draw_sure).setOnClickListener(view1 -> onSureClicked(view1));

        view.findViewById(R.id.cancel_with_draw_cancel).setOnClickListener(view1 -> onCancelClicked(view1));

        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // A null setting info counts as day mode, so the mask stays GONE.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.cancel_with_draw_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.cancel_with_draw_mask).setVisibility(View.GONE);
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}
