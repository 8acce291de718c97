/*
 * Turns shake and twist gestures from the shake sensor into ad clicks on the rewarded-video
 * activity. Each gesture builds a click record carrying the gesture name and its speed as text.
 * The record is tagged endcard when that view exists and is showing, otherwise main. It is then
 * handed to the activity's click handler.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * 处理sensor回调
 */
public final class RewardVideoSensorListener implements ShakeSensorManager.ShakeCallback {
    public final EvvitraRewardVideoActivity activity;
    public RewardVideoSensorListener(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onShake(double speed) {
        LogEvvitra.e("EvvitraRewardVideoViewActivity onShake speed=" + speed);
        EvvitraADClickType clickType;
        // A null end card counts as not showing, so the shake is tagged main instead of failing.
        if (EvvitraRewardVideoActivity.getEndCardView(activity) != null && EvvitraRewardVideoActivity.getEndCardView(activity).isShowing()) {
            clickType = new EvvitraADClickType("shake", String.valueOf(speed), "endcard", "", "");
        } else {
            clickType = new EvvitraADClickType("shake", String.valueOf(speed), "main", "", "");
        }
        EvvitraRewardVideoActivity.handleAdClick(activity, clickType);
    }

    @Override
    public final void onTwist(double speed) {
        LogEvvitra.e("EvvitraRewardVideoViewActivity onTwist speed=" + speed);
        EvvitraADClickType clickType;
        // Same choice as for a shake, so a twist on the showing end card is tagged endcard.
        if (EvvitraRewardVideoActivity.getEndCardView(activity) != null && EvvitraRewardVideoActivity.getEndCardView(activity).isShowing()) {
            clickType = new EvvitraADClickType("twist", String.valueOf(speed), "endcard", "", "");
        } else {
            clickType = new EvvitraADClickType("twist", String.valueOf(speed), "main", "", "");
        }
        EvvitraRewardVideoActivity.handleAdClick(activity, clickType);
    }
}
