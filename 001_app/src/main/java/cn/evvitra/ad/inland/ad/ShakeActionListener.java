/*
 * Turns shake and twist readings from ShakeSensorManager into ad clicks on an interstitial
 * activity. Each callback builds an EvvitraADClickType from the gesture name, the measured speed
 * as text, and whether the end card or the main ad is on screen. It then hands that click type to
 * the activity's click handler.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class ShakeActionListener implements ShakeSensorManager.ShakeCallback {
    public final EvvitraCustomInterstitialActivity activity;

    public ShakeActionListener(EvvitraCustomInterstitialActivity evvitraCustomInterstitialActivity) {
        this.activity = evvitraCustomInterstitialActivity;
    }

    @Override
    public final void onTwist(double speedTwist) {
        LogEvvitra.e("EvvitraCustomInterstitialActivity onTwist speed=" + speedTwist);
        // The speed is stored as the plain text of the double, e.g. 523.5 becomes "523.5".
        EvvitraADClickType evvitraADClickType;
        // The end card counts as showing only when the activity has a style view and its
        // isEndCardShowing() is true; a missing style view falls back to main.
        if (EvvitraCustomInterstitialActivity.getStyleView(activity) != null && EvvitraCustomInterstitialActivity.getStyleView(activity).isEndCardShowing()) {
            // AdEndCard（扭动）
            evvitraADClickType = new EvvitraADClickType("twist", String.valueOf(speedTwist), "endcard", "", "");
        } else {
            // AdMain（扭动）
            evvitraADClickType = new EvvitraADClickType("twist", String.valueOf(speedTwist), "main", "", "");
        }
        EvvitraCustomInterstitialActivity.handleAdClick(activity, evvitraADClickType);
    }

    @Override
    public final void onShake(double speed) {
        LogEvvitra.e("EvvitraCustomInterstitialActivity onShake speed=" + speed);
        EvvitraADClickType evvitraADClickType;
        if (EvvitraCustomInterstitialActivity.getStyleView(activity) != null && EvvitraCustomInterstitialActivity.getStyleView(activity).isEndCardShowing()) {
            // AdEndCard（摇一摇）
            evvitraADClickType = new EvvitraADClickType("shake", String.valueOf(speed), "endcard", "", "");
        } else {
            // AdMain（摇一摇）
            evvitraADClickType = new EvvitraADClickType("shake", String.valueOf(speed), "main", "", "");
        }

        EvvitraCustomInterstitialActivity.handleAdClick(activity, evvitraADClickType);
    }
}
