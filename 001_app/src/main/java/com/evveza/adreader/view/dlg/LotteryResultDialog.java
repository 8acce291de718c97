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
 * Shows the outcome of a lottery draw; tag names the draw.
 */
public class LotteryResultDialog extends BaseDialog {

    public static LotteryResultDialog newInstance(String tag) {
        LotteryResultDialog dialog = new LotteryResultDialog();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_lottery_title),
                getString(R.string.dialog_lottery_result), null, getString(R.string.dialog_ok));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismissAllowingStateLoss(true));
        return view;
    }
}
