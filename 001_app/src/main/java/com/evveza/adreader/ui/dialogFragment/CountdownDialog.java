package com.evveza.adreader.ui.dialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.box.ChildrenExtraBean;
import com.evveza.adreader.bean.box.RewardStyleExtraBean;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.BenefitStyleBean;
import com.evveza.adreader.bean.cash.NotifyEntity;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ad.data.AdSession;
import ad.fullscreen.RewardEventListener;
import ad.sdk.RewardVideoAd2;
import app.ad.request.AdRequest;

/**
 * While the treasure box counts down: offers a reward video that opens the box at once. The
 * dismiss result is true when the video was watched to its reward, which uses up this round's
 * chance.
 */
public class CountdownDialog extends BaseDialog {
    public static final String TAG = "CountdownDialog";
    /**
     * The reward-video slot of the welfare page's box.
     */
    static final int BOX_REWARD_SLOT = 18;

    private NotifyEntity entity;
    private List<BenefitActBean> benefits;
    private BenefitStyleBean style;

    public static CountdownDialog showDialog(FragmentManager fm, NotifyEntity entity, List<BenefitActBean> benefits,
                                             BenefitStyleBean style) {
        CountdownDialog dialog = new CountdownDialog();
        dialog.entity = entity;
        dialog.benefits = benefits;
        dialog.style = style;
        Bundle args = dialog.getArguments() == null ? new Bundle() : dialog.getArguments();
        Gson gson = new Gson();
        args.putString("entity", gson.toJson(entity));
        args.putString("benefits", gson.toJson(benefits));
        args.putString("style", gson.toJson(style));
        dialog.setArguments(args);
        dialog.show(fm, TAG);
        return dialog;
    }

    /**
     * The dialog look for the reward type: 1 coins, 2 cash, anything else withdraw.
     */
    static RewardStyleExtraBean.RewardDialogStyle styleFor(BenefitStyleBean style, int rewardType) {
        if (style == null || TextUtils.isEmpty(style.getExtra())) {
            return null;
        }
        RewardStyleExtraBean extra = new Gson().fromJson(style.getExtra(), RewardStyleExtraBean.class);
        if (extra == null) {
            return null;
        }
        return rewardType == 1 ? extra.coin : rewardType == 2 ? extra.cash : extra.withdraw;
    }

    /**
     * "[video money]" in a button text stands for the amount the video gives.
     */
    static String videoButtonText(RewardStyleExtraBean.RewardDialogStyle dialogStyle, List<BenefitActBean> benefits) {
        String text = dialogStyle == null || TextUtils.isEmpty(dialogStyle.btn2) ? "看视频领[video money]" : dialogStyle.btn2;
        String amount = "";
        if (benefits != null && !benefits.isEmpty() && !TextUtils.isEmpty(benefits.get(0).getTaskExtra())) {
            ChildrenExtraBean extra = new Gson().fromJson(benefits.get(0).getTaskExtra(), ChildrenExtraBean.class);
            amount = extra == null || extra.maxDesc == null ? "" : extra.maxDesc;
        }
        return text.replace("[video money]", amount);
    }

    private void restoreFromArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Gson gson = new Gson();
        entity = gson.fromJson(args.getString("entity"), NotifyEntity.class);
        benefits = gson.fromJson(args.getString("benefits"), new TypeToken<List<BenefitActBean>>() {
        }.getType());
        style = gson.fromJson(args.getString("style"), BenefitStyleBean.class);
    }

    /**
     * Plays the reward video for the benefit's key; onRewarded runs once the reward is earned.
     */
    public static void playRewardVideo(Activity activity, String key, Runnable onRewarded, Runnable onClosed) {
        new RewardVideoAd2(BOX_REWARD_SLOT, 0, 0, key == null ? "" : key).showAd(activity, new RewardEventListener() {
            @Override
            public void onReward(Context context, AdRequest request) {
                onRewarded.run();
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                onClosed.run();
            }

            @Override
            public void onError(int code, String message) {
                // a failed load may report from a worker thread
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, R.string.reward_video_error, Toast.LENGTH_SHORT).show();
                    onClosed.run();
                });
            }

            @Override
            public void onAdLoaded(AdSession session) {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdExposed() {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (entity == null && benefits == null && style == null) {
            restoreFromArguments();
        }
        int rewardType = entity == null || entity.getData() == null ? 1 : entity.getData().getRewardType();
        RewardStyleExtraBean.RewardDialogStyle dialogStyle = styleFor(style, rewardType);
        String desc = dialogStyle == null ? getString(R.string.countdown_tip) : dialogStyle.desc;
        View view = inflateCommon(inflater, container, getString(R.string.countdown_title), desc, null,
                videoButtonText(dialogStyle, benefits));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            String key = benefits == null || benefits.isEmpty() ? "" : benefits.get(0).getKey();
            playRewardVideo(requireActivity(), key, () -> setResult(true), () -> {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            });
        });
        return view;
    }
}
