package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Explains, inside the reader, what the permissions the app asks for are used for.
 */
public class PermissionSheetFragment extends BaseDialog {

    public static PermissionSheetFragment newInstance() {
        PermissionSheetFragment dialog = new PermissionSheetFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_permission_title),
                getString(R.string.permission_read_tip), null, getString(R.string.dialog_ok));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismissAllowingStateLoss(true));
        return view;
    }
}
