/*
 * Builds a full-width bottom popup for the VIP reward and dims or restores the host window behind
 * it. createPopup inflates the layout and shows a night mask when the reading setting is in night
 * mode. showPopup dims the window and then shows the popup at the bottom of an anchor.
 * dismissPopup, or the popup's own dismiss listener, restores the brightness. The context passed
 * in must be an Activity, because dimming casts it to one.
 */
package app.reader.exchange;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.evveza.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;

/**
 * VIP奖励弹窗的创建与亮暗动画管理
 */
public class RewardPopupHelper {

    /**
     * 关闭奖励弹窗
     */
    public static void dismissPopup(PopupWindow popupWindow, Context context) {
        // Closing a popup that is null or already hidden does nothing and leaves the window
        // brightness as it is.
        if (popupWindow != null && popupWindow.isShowing()) {
            dimBackground(false, context);
            popupWindow.dismiss();
        }
    }

    /**
     * 创建奖励弹窗
     *
     * @param context   上下文
     * @param removeBtnClickListener  去除广告按钮的点击监听
     * @return PopupWindow 实例
     */
    public static PopupWindow createPopup(Context context, AdRemoveCoverView.RemoveAdListener removeBtnClickListener) {
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to frameLayout and returns
        // frameLayout, so findViewById below searches inside it.
        View view = mInflater.inflate(R.layout.module_fragment_bottom_sheet_read_award, frameLayout);

        ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
        // The mask is only visible when a reading setting exists and is in night mode; a null
        // setting gives the day look.
        if (readSetting != null && readSetting.isNight()) {
            view.findViewById(R.id.read_award_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.read_award_mask).setVisibility(View.GONE);
        }

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // A non-null background, together with focusable and outside touchable, lets taps outside
        // or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 关闭时恢复背景亮度
        popupWindow.setOnDismissListener(() -> dimBackground(false, context));
        return popupWindow;
    }

    private static void dimBackground(final boolean bBackground, Context context) {
        // Animating window alpha needs ValueAnimator, which exists from API 11; on older versions
        // the window is never dimmed.
        if (android.os.Build.VERSION.SDK_INT < 11)
            return;
        // Throws ClassCastException for any context that is not an Activity, such as the
        // application context.
        final Activity act = (Activity) context;
        final Window window = act.getWindow();
        final LayoutParams layoutParams = window.getAttributes();
        window.setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
        // Dimming goes from alpha 1.0 to 0.90 and restoring goes from 0.90 to 1.0, each over 200
        // ms, so a full cycle returns the window to full brightness.
        ValueAnimator va = bBackground ? ValueAnimator.ofFloat(1.0f, 0.90f) : ValueAnimator.ofFloat(0.90f, 1.0f);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                layoutParams.alpha = value;
                // The attributes have to be reapplied on each frame, because changing alpha on the
                // LayoutParams alone does not update the window.
                window.setAttributes(layoutParams);
            }
        });
        va.start();
    }

    /**
     * 显示奖励弹窗
     */
    public static void showPopup(PopupWindow popupWindow, Context context, View anchorView) {
        // It only shows when the popup is not already on screen and an anchor exists, so repeated
        // calls do not dim the window twice.
        if (popupWindow != null && !popupWindow.isShowing() && anchorView != null) {
            dimBackground(true, context);
            // 背景变暗后从底部弹出
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
