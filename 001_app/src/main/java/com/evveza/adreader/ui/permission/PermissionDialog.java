package com.evveza.adreader.ui.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Asks for the storage permission that importing local books needs. The dismiss result is true
 * when the permission is granted.
 */
public class PermissionDialog extends BaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_permission_title),
                getString(R.string.permission_storage_tip), getString(R.string.dialog_cancel), getString(R.string.permission_allow));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            if (temp != null) {
                temp.onCancelClick();
            }
            dismissAllowingStateLoss(false);
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (temp != null) {
                temp.onSetClick();
            }
            if (granted()) {
                dismissAllowingStateLoss(true);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            }
        });
        if (temp != null) {
            temp.onConfirmShow();
        }
        return view;
    }

    private static final int REQUEST_STORAGE = 21;
    private MultiSDCardTemp temp;

    public static PermissionDialog show(MultiSDCardTemp temp, FragmentManager fragmentManager) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.temp = temp;
        dialog.show(fragmentManager, "PermissionDialog");
        return dialog;
    }

    private boolean granted() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            dismissAllowingStateLoss(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
