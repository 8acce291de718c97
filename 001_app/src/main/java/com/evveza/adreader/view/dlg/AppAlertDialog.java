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
 * A notice with a title, its text and an OK button.
 */
public class AppAlertDialog extends BaseDialog {

    public static AppAlertDialog newInstance(String title, String tip) {
        AppAlertDialog dialog = new AppAlertDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tip", tip);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, args.getString("title"), args.getString("tip"), null,
                getString(R.string.dialog_ok));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismissAllowingStateLoss(true));
        return view;
    }
}
