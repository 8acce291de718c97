package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * The reader's VIP offer; opening it goes to the VIP page.
 */
public class VipDialogFragment extends BaseDialog {

    public static VipDialogFragment newInstance() {
        VipDialogFragment dialog = new VipDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_vip_title),
                getString(R.string.dialog_vip_tip), getString(R.string.dialog_cancel), getString(R.string.dialog_vip_go));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss(false));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            ChapterApi.instance().startRechargeWebView(requireContext(), 3, getString(R.string.dialog_vip_title),
                    ActionUrl.URL_AD_VIP_NEW, "vipDialog");
        });
        return view;
    }
}
