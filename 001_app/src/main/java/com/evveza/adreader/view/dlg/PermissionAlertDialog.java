package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Explains why a permission is needed before the system asks for it.
 */
public class PermissionAlertDialog extends BaseDialog {

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    private Callback listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_permission_title), message,
                getString(R.string.dialog_cancel), getString(R.string.dialog_ok));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss(false);
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallback(Callback callback) {
        this.listener = callback;
    }
}
