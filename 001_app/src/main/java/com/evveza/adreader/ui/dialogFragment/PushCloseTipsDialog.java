package com.evveza.adreader.ui.dialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Tells the user notifications are off and opens the system setting to turn them on.
 */
public class PushCloseTipsDialog extends BaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_push_title),
                getString(R.string.dialog_push_tip), getString(R.string.dialog_cancel), getString(R.string.dialog_push_go));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss(false));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
            startActivity(intent);
        });
        return view;
    }
}
