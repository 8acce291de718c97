// Stand-in for the vivo ad SDK's UnifiedVivoSplashAd: hands back a plain splash view; shown when attached, a tap clicks, it times out after a countdown.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stubs.common.PlainViews;

public class UnifiedVivoSplashAd {
    private static final int ERROR_NO_POSITION_ID = 40215;
    private static final long SHOW_MS = 5000L;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View splashView;
    private boolean finished;
    private int winPrice;
    private int lossReason;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.getPositionId() == null || params.getPositionId().isEmpty()) {
                    listener.onAdFailed(new VivoAdError(ERROR_NO_POSITION_ID, "empty position id"));
                    return;
                }
                splashView = new FrameLayout(activity);
                splashView.setContentDescription("Ad " + params.getPositionId());
                splashView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!finished) {
                            listener.onAdClick();
                        }
                    }
                });
                PlainViews.onAttach(splashView, () -> {
                    listener.onAdShow();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished) {
                                finished = true;
                                listener.onAdTimeOver();
                            }
                        }
                    }, SHOW_MS);
                });
                listener.onAdReady(splashView);
            }
        });
    }

    public int getPrice() {
        return params == null ? 0 : params.getFloorPrice();
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        lossReason = reason;
    }

    public void destroy() {
        finished = true;
        splashView = null;
    }
}
