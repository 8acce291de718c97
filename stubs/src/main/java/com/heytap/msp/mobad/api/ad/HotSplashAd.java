// Stand-in for the OPPO (heytap) ad SDK's HotSplashAd: loads a plain splash on creation; showing it puts a blank view over the activity that a tap clicks and that dismisses after a countdown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class HotSplashAd {
    private static final long SHOW_MS = 5000L;

    private final String posId;
    private final IHotSplashListener listener;
    private final SplashAdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean dismissed;
    private View splashView;
    private int bidEcpm;
    private int winPrice;
    private int lossReason;

    public HotSplashAd(Context context, final String posId, final IHotSplashListener listener, SplashAdParams params) {
        this.posId = posId;
        this.listener = listener;
        this.params = params;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onAdFailed(NativeAdvanceAd.ERROR_INVALID_POS_ID, "empty posId");
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        ViewGroup content = activity.findViewById(android.R.id.content);
        splashView = new FrameLayout(activity);
        splashView.setContentDescription(params != null && params.getTitle() != null ? params.getTitle() : "Ad " + posId);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
                dismiss();
            }
        });
        if (content != null) {
            content.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listener.onAdShow("");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        listener.onAdDismissed();
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void notifyRankWin(int price) {
        winPrice = price;
    }

    public void notifyRankLoss(int reason, String winner, int price) {
        lossReason = reason;
    }

    public void destroyAd() {
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
