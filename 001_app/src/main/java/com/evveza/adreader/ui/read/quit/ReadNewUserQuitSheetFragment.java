package com.evveza.adreader.ui.read.quit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Asks a new reader leaving a book whether to keep it on the shelf; the dismiss result is true
 * when the book should be added.
 */
public class ReadNewUserQuitSheetFragment extends BaseDialog {

    public static ReadNewUserQuitSheetFragment newInstance() {
        ReadNewUserQuitSheetFragment dialog = new ReadNewUserQuitSheetFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.quit_title), getString(R.string.quit_tip),
                getString(R.string.quit_leave), getString(R.string.quit_add));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss(false));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismissAllowingStateLoss(true));
        return view;
    }
}
