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
 * Asks a guest to log in so that the rewards earned are kept.
 */
public class BenefitLoginTipDialog extends BaseDialog {

    public interface LoginTipListener {
        void onLogin();

        void onClose();
    }

    private LoginTipListener listener;

    public static BenefitLoginTipDialog newInstance() {
        BenefitLoginTipDialog dialog = new BenefitLoginTipDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(LoginTipListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_login_tip_title),
                getString(R.string.dialog_login_tip), null, getString(R.string.dialog_login_go));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onLogin();
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismissAllowingStateLoss(false);
            if (listener != null) {
                listener.onClose();
            }
        });
        return view;
    }
}
