/*
 * Renders one prize in a daily sign-in list as the large card. Its day label always reads day 7,
 * whatever the position. onBindViewHolder builds a combined reward string, then styles the card
 * against the prize's levelId: past, current or upcoming. Only the current card, when its status
 * is 2, gets an endless rotation on ivCurDayAnim. The animator lives in rotationAnimator, so
 * rebinding and detaching can both cancel it before a recycled holder is reused.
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

public class SignStyle2BigViewHolder extends BaseViewHolder<SignData.Prize> {

    public TextView tvDayNum;
    public TextView tvAwardNum;
    public ImageView ivAwardType;
    public ImageView ivAlreadyReceived;
    public ImageView ivNextDayTips;
    public ImageView ivCurDayAnim;
    /**
     * Set only by startRotationAnimation; cleared to null once a running animation is cancelled.
     */
    public ObjectAnimator rotationAnimator;
    public FrameLayout bottomContainer;

    public SignStyle2BigViewHolder(Context con) {
        super(con, R.layout.item_sign_style2_big);
    }

    /**
     * 开始旋转动画
     */
    private void startRotationAnimation() {
        if (ivCurDayAnim == null) {
            return;
        }
        ivCurDayAnim.setVisibility(View.VISIBLE);
        // Rotates through one full turn every 4000 ms, restarting with a linear interpolator, so
        // the spin speed stays even and never stops on its own.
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
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Stops the endless animation once the row leaves the window; otherwise it would keep
        // running on a view that is off screen.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void onBindViewHolder(SignData.Prize data) {
        // The day argument is the constant 7, not the position, so this card's label is the same
        // wherever it sits.
        tvDayNum.setText(tvDayNum.getResources().getString(R.string.sign_tips_style2_item_day, 7));
        StringBuilder stringBuilder = new StringBuilder();
        // Joins both reward parts into one string, with "+" between them only when both exist. For
        // example, amount 3, unit 1, type 1 and 50 coins gives "3天VIP+50金币". A unit other than 1
        // to 3 adds no suffix. Zero amount and zero coins leave the text empty.
        if (data.getAmount() > 0) {
            stringBuilder.append(data.getAmount());
            if (data.getUnit() == 1) {
                stringBuilder.append("天");
            } else if (data.getUnit() == 2) {
                stringBuilder.append("分钟");
            } else if (data.getUnit() == 3) {
                stringBuilder.append("小时");
            }
            stringBuilder.append(data.getType() == 1 ? "VIP" : "免广告");
        }
        if (data.getCoins() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("+");
            }
            stringBuilder.append(data.getCoins());
            stringBuilder.append("金币");
        }
        tvAwardNum.setText(stringBuilder.toString());
        // A recycled holder may still be spinning from its last bind, so any running animation is
        // cancelled and the icon is hidden before this row's state is applied.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (ivCurDayAnim != null) {
            ivCurDayAnim.setVisibility(View.GONE);
        }
        // Compares the adapter position with the zero-based levelId. With levelId 3, positions 0
        // and 1 are dimmed with the received mark, position 2 is the current card, and position 3
        // shows the next-day tip.
        if (getViewHolderPosition() < data.getLevelId() - 1) {
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_8A3600));
            bottomContainer.setAlpha(0.5f);
            ivAlreadyReceived.setVisibility(View.VISIBLE);
            ivNextDayTips.setVisibility(View.GONE);
        } else if (getViewHolderPosition() == data.getLevelId() - 1) {
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_8A3600));
            // The current card spins and stays fully opaque only when status is 2. Any other
            // status dims it and shows the received mark.
            if (data.getStatus() == 2) {
                bottomContainer.setAlpha(1f);
                ivAlreadyReceived.setVisibility(View.GONE);
                startRotationAnimation();
            } else {
                bottomContainer.setAlpha(0.5f);
                ivAlreadyReceived.setVisibility(View.VISIBLE);
            }
            ivNextDayTips.setVisibility(View.GONE);
        } else {
            if (getViewHolderPosition() == data.getLevelId()) {
                ivNextDayTips.setVisibility(View.VISIBLE);
            } else {
                ivNextDayTips.setVisibility(View.GONE);
            }
            tvDayNum.setTextColor(tvDayNum.getResources().getColor(R.color.color_7f8a3600));
            bottomContainer.setAlpha(1f);
            ivAlreadyReceived.setVisibility(View.GONE);
        }
    }
}
