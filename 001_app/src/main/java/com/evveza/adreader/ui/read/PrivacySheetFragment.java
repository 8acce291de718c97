package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * The privacy notice in the reader: agree closes it, the link opens the full policy.
 */
public class PrivacySheetFragment extends BaseDialog {

    public static PrivacySheetFragment newInstance() {
        PrivacySheetFragment dialog = new PrivacySheetFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.privacy_title), getString(R.string.privacy_tip),
                getString(R.string.privacy_read_policy), getString(R.string.privacy_agree));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> WebViewActivity.show(requireActivity(),
                ActionUrl.URL_PRIVATE_AGREEMENT, "web", getString(R.string.privacy_title)));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismissAllowingStateLoss(true));
        return view;
    }
}
