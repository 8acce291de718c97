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
 * Asks the user to confirm; both buttons close it and tell the listener which was chosen.
 */
public class AppTipDialog extends BaseDialog {

    public interface TipListener {
        void onCancel(int pageSource);

        void onConfirm(int pageSource);
    }

    private TipListener listener;

    public static AppTipDialog newInstance(String tipText, String cancelText, String confirmText, int pageSource) {
        AppTipDialog dialog = new AppTipDialog();
        Bundle args = new Bundle();
        args.putString("tipText", tipText);
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        args.putInt("pageSource", pageSource);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int pageSource = args.getInt("pageSource");
        View view = inflateCommon(inflater, container, null, args.getString("tipText"), args.getString("cancelText"),
                args.getString("confirmText"));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss(false);
            if (listener != null) {
                listener.onCancel(pageSource);
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onConfirm(pageSource);
            }
        });
        return view;
    }
}
