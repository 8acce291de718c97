package com.evveza.common.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.Result;

/**
 * A dialog whose content comes from {@link #onCreateContentView}; its size from
 * {@link #width()}/{@link #height()}. The dismiss listener hears the result R given to
 * {@link #dismissAllowingStateLoss(Object)} (null for any other dismissal).
 */
public abstract class BaseDialogFragment<R> extends DialogFragment {
    private Result<R> onDismissListener;
    private R dismissResult;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View contentView);

    /**
     * Reads the arguments before the view is made; a dialog without arguments keeps this.
     */
    public void initIntentData() {
    }

    public boolean canceledOnTouchOutside() {
        return true;
    }

    public int width() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width(), height());
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (isAdded() || fragmentManager == null || fragmentManager.isDestroyed()) {
            return;
        }
        fragmentManager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void dismissAllowingStateLoss(R result) {
        dismissResult = result;
        dismissAllowingStateLoss();
    }

    public void setOnDismissListener(Result<R> listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Result<R> listener = onDismissListener;
        onDismissListener = null;
        if (listener != null) {
            listener.callBack(dismissResult);
        }
    }
}
