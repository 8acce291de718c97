/*
 * Renders one ordinary day in the same sign-in list. It shows the day number from the position,
 * the reward as a coin count or an amount with a unit, and either a reward icon or a make-up
 * sign-in label. Binding first resets the rotation and the icon. The day is then styled as
 * received (status 1), current, or upcoming. A click on the make-up label is passed on to the item
 * view, so the item's own click listener handles it. As in the large card, rotationAnimator is
 * cancelled when the holder detaches or is rebound.
 */
package com.evveza.adreader.ui.main.welfare.viewholder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;

public class SignStyle2NormalViewHolder extends BaseViewHolder<SignData.Prize> {

    public TextView tvDayNum;
    public TextView tvAwardNum;
    public TextView tvSignPatch;
    public ImageView ivAwardType;
    public ImageView ivAlreadyReceived;
    public ImageView ivNextDayTips;
    public ImageView ivCurDayAnim;
    public ObjectAnimator rotationAnimator;
    public FrameLayout bottomContainer;

    public SignStyle2NormalViewHolder(Context con) {
        super(con, R.layout.item_sign_style2_normal);
    }

    /**
     * 开始旋转动画
     */
    private void startRotationAnimation() {
        if (ivCurDayAnim == null) {
            return;
        }
        ivCurDayAnim.setVisibility(View.VISIBLE);
        // A 4000 ms linear spin that repeats forever. Only the detach and rebind paths stop it.
        rotationAnimator = ObjectAnimator.ofFloat(ivCurDayAnim, "rotation", 0f, 360f);
        rotationAnimator.setDuration(4000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    @Override
    public void initView() {
        tvDayNum = itemView.findViewById(R.id.tv_day_num);
        ivCurDayAnim = itemView.findViewById(R.id.iv_cur_day_anim);
        ivAwardType = itemView.findViewById(R.id.iv_award_type);
        tvAwardNum = itemView.findViewById(R.id.tv_award_num);
        ivAlreadyReceived = itemView.findViewById(R.id.iv_already_received);
        ivNextDayTips = itemView.findViewById(R.id.iv_next_day_tips);
        bottomContainer = itemView.findViewById(R.id.fl_bottom_container);
        tvSignPatch = itemView.findViewById(R.id.tv_sign_patch);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Cancels the endless spin when the row leaves the window, so it does not keep running off
        // screen.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void onBindViewHolder(SignData.Prize data) {
        // The label uses the zero-based position plus one, so position 0 reads as day 1.
        tvDayNum.setText(tvDayNum.getResources().getString(R.string.sign_tips_style2_item_day, getViewHolderPosition() + 1));
        // An amount below 1 means a coin-only reward formatted through a string resource.
        // Otherwise only the amount and its unit suffix are shown, since the icon below conveys
        // the type. For example, amount 30 with unit 2 gives "30分钟".
        if (data.getAmount() < 1) {//金币
            tvAwardNum.setText(tvAwardNum.getResources().getString(R.string.jinBi_num, data.getCoins()));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data.getAmount());
            if (data.getUnit() == 1) {
                stringBuilder.append("天");
            } else if (data.getUnit() == 2) {
                stringBuilder.append("分钟");
            } else if (data.getUnit() == 3) {
                stringBuilder.append("小时");
            }
            tvAwardNum.setText(stringBuilder.toString());
        }
        // Status 3 replaces the reward icon with the make-up sign-in label. Otherwise the icon
        // defaults to the coin drawable and is switched only for type 1 or 2.
        if (data.getStatus() == 3) {
            tvSignPatch.setVisibility(View.VISIBLE);
            ivAwardType.setVisibility(View.GONE);
        } else {
            int resId = R.drawable.icon_sign_style2_coin;
            if (data.getType() == 1) {
                resId = R.drawable.icon_sign_style2_vip;
            } else if (data.getType() == 2) {
                resId = R.drawable.icon_sign_style2_ad;
            }
            ivAwardType.setImageResource(resId);
            tvSignPatch.setVisibility(View.GONE);
            ivAwardType.setVisibility(View.VISIBLE);
        }

        //补签点击事件
        proxyClick(tvSignPatch);
        
        // A reused holder may still be spinning, so the old animation is cancelled first. The icon
        // is set INVISIBLE, which keeps its layout space, rather than GONE.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (ivCurDayAnim != null) {
            ivCurDayAnim.setVisibility(View.INVISIBLE);
        }
        // Status 1 is checked before position, so a received day is dimmed wherever it sits
        // relative to levelId.
        if (data.getStatus() == 1) {
            // Every branch sets the text alpha and the container alpha explicitly, because a
            // recycled holder would otherwise keep the values from its previous row.
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_8A3600));
            tvDayNum.setAlpha(0.5f);
            bottomContainer.setAlpha(0.5f);
            ivAlreadyReceived.setVisibility(View.VISIBLE);
            ivNextDayTips.setVisibility(View.GONE);
        } else if (getViewHolderPosition() == data.getLevelId() - 1) {
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_8A3600));
            if (data.getStatus() == 2) {
                tvDayNum.setAlpha(1f);
                bottomContainer.setAlpha(1f);
                ivAlreadyReceived.setVisibility(View.GONE);
                startRotationAnimation();
            } else {
                tvDayNum.setAlpha(0.5f);
                bottomContainer.setAlpha(0.5f);
                ivAlreadyReceived.setVisibility(View.VISIBLE);
            }
            ivNextDayTips.setVisibility(View.GONE);
        } else {
            // Only the row right after the current one (position equals levelId) shows the
            // next-day tip.
            if (getViewHolderPosition() == data.getLevelId()) {
                ivNextDayTips.setVisibility(View.VISIBLE);
            } else {
                ivNextDayTips.setVisibility(View.GONE);
            }
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_7f8a3600));
            tvDayNum.setAlpha(1f);
            bottomContainer.setAlpha(1f);
            ivAlreadyReceived.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a click on the child view on to the item, whose listener the adapter sets.
     */
    private void proxyClick(View view) {
        // A new listener is set on each bind and replaces the previous one, so repeated binds do
        // not stack listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.performClick();
            }
        });
    }
}
