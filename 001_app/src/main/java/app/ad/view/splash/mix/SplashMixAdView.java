/*
 * Sizes the mixed splash ad card according to the ad's layout code and launches the click-through
 * intent. Code 101 only removes the card's corner radius, and code 408 makes a centered card of
 * 90% by 85% of the screen. Any other code gets a full-width, flat card whose height is enlarged
 * only when the result passes two minimum-size checks.
 */
package app.ad.view.splash.mix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.evveza.ad.R;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashAdView;
import ad.splash.view.SplashRenderCallback;

public class SplashMixAdView<T extends SplashAd2> extends SplashAdView<T> {

    public SplashMixAdView(Context context, T nativeAd, SplashRenderCallback callback) {
        super(context, nativeAd, callback);
    }

    @Override
    public int getType() {
        return R.layout.yyad_splash_mix;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
        if (nativeAd.getLayout() == 101) {
            CardView cardView = (CardView) view;
            cardView.setRadius(0);
            return;
        }

        int screenHeight = YYScreenUtil.getHeight(getContext());
        int screenWidth = YYScreenUtil.getWidth(getContext());

        YYUtils.dp2px(60);

        if (nativeAd.getLayout() == 408) {
            // On a 1080x2340 screen this gives a 972x1989 card, centered in its parent.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams((int) (screenWidth * 0.9f), (int) (screenHeight * 0.85f));
            flp.gravity = Gravity.CENTER;
            view.setLayoutParams(flp);
        } else {
            CardView cardView = (CardView) view;
            cardView.setRadius(0);
            // The context is cast to Activity, so this view must be created with an Activity
            // context. The status bar height counts only when the bar is visible.
            int statusBarHeight = Util.App.isStatusBarVisible((Activity) getContext()) ? Util.App.getStatusBarHeight() : 0;
            int newHeight = (int) ((screenHeight + statusBarHeight) * 0.833333f);
            // For example, 2340 plus a 72px status bar times 0.833333 gives 2009. That passes the
            // 1755 (0.75 * 2340) check and the 400dp check (1200 at density 3). If either check
            // fails, the layout's own size is kept.
            if (newHeight < screenHeight * 0.75f) {
                return;
            }
            if (newHeight < YYUtils.dp2px(getContext(), 400)) {
                return;
            }
            height = newHeight;
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        }
    }

    @Override
    public void handleIntent(Intent intent, Activity activity) {
        activity.startActivity(intent);
        // Finishing the activity after starting the target keeps the user from returning to it
        // with back.
        activity.finish();
    }
}
