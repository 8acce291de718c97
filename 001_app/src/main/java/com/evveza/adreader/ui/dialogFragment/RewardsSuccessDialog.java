package com.evveza.adreader.ui.dialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.box.RewardStyleExtraBean;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.BenefitStyleBean;
import com.evveza.adreader.bean.cash.NotifyEntity;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.List;

/**
 * Shows what the box just gave and offers a reward video for more.
 */
public class RewardsSuccessDialog extends BaseDialog {
    public static final String TAG = "RewardsSuccessDialog";

    private NotifyEntity entity;
    private List<BenefitActBean> benefits;
    private BenefitStyleBean style;
    private String rewardKey;

    public static RewardsSuccessDialog showDialog(FragmentManager fm, NotifyEntity entity, List<BenefitActBean> benefits,
                                                  BenefitStyleBean style, String rewardKey) {
        RewardsSuccessDialog dialog = new RewardsSuccessDialog();
        dialog.entity = entity;
        dialog.benefits = benefits;
        dialog.style = style;
        dialog.rewardKey = rewardKey;
        dialog.show(fm, TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NotifyEntity.NotifyData data = entity == null ? null : entity.getData();
        int rewardType = data == null ? 1 : data.getRewardType();
        RewardStyleExtraBean.RewardDialogStyle dialogStyle = CountdownDialog.styleFor(style, rewardType);
        String amount = data == null ? "" : data.getAmountDesc();
        boolean canWatch = benefits != null && !benefits.isEmpty() && benefits.get(0).getRewardStatus() != 4;
        View view = inflateCommon(inflater, container, getString(R.string.reward_success_title, amount),
                dialogStyle == null ? null : dialogStyle.desc, null,
                canWatch ? CountdownDialog.videoButtonText(dialogStyle, benefits) : getString(R.string.dialog_ok));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (!canWatch) {
                dismissAllowingStateLoss(true);
                return;
            }
            Context appContext = requireContext().getApplicationContext();
            CountdownDialog.playRewardVideo(requireActivity(), benefits.get(0).getKey(), () -> {
                setResult(true);
                Toast.makeText(appContext, R.string.reward_video_done, Toast.LENGTH_SHORT).show();
            }, () -> {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            });
        });
        return view;
    }

    public String getRewardKey() {
        return rewardKey;
    }
}
