package com.evveza.adreader.view.dlg.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;

import app.dialog.queue.DialogQueueManager;

/**
 * Base of the app's dialogs. A dialog that goes through DialogQueueManager carries its fragment
 * manager, priority and tag, and frees the queue when it goes away. A dialog can hand a result to
 * the listener set with setOnDismissListener when it is dismissed.
 */
public class BaseDialog extends DialogFragment {
    public FragmentManager fragmentManager;
    public int priority;
    public String tag;

    public interface OnDismissListener {
        void onDismiss(Boolean result);
    }

    private OnDismissListener onDismissListener;
    private Boolean result = Boolean.FALSE;

    public void setQueueParams(FragmentManager fragmentManager, int priority, String tag) {
        this.fragmentManager = fragmentManager;
        this.priority = priority;
        this.tag = tag;
    }

    public BaseDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /**
     * Dismisses with the given result for the dismiss listener.
     */
    public void dismissAllowingStateLoss(boolean result) {
        this.result = result;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * The shared title / message / two-button layout; an empty text hides its view.
     */
    protected View inflateCommon(LayoutInflater inflater, ViewGroup container, String title, String message,
                                 String cancelText, String confirmText) {
        View view = inflater.inflate(R.layout.dialog_app_common, container, false);
        setText(view.findViewById(R.id.dialog_title), title);
        setText(view.findViewById(R.id.dialog_message), message);
        setText(view.findViewById(R.id.dialog_cancel), cancelText);
        setText(view.findViewById(R.id.dialog_confirm), confirmText);
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss(false));
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (fragmentManager != null) {
            DialogQueueManager.getInstance().clearCurrent();
        }
        if (onDismissListener != null) {
            OnDismissListener listener = onDismissListener;
            onDismissListener = null;
            listener.onDismiss(result);
        }
    }
}
