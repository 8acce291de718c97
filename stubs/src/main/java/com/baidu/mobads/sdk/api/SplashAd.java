// Stand-in for the Baidu (mobads) ad SDK's SplashAd: a plain splash view that counts down and dismisses; a tap clicks and dismisses.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

public class SplashAd {
    private static final long SHOW_MS = 5000L;

    private final Context context;
    private final PlainAdSupport support;
    private final RequestParameters params;
    private final SplashInteractionListener listener;
    private View splashView;
    private boolean dismissed;

    public SplashAd(Context context, String placeId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.support = new PlainAdSupport(placeId);
        this.params = params;
        this.listener = listener;
    }

    public void setBidFloor(int floor) {
        support.bidFloor = floor;
    }

    public void load() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!support.hasPlaceId()) {
                    listener.onAdFailed("empty place id");
                    return;
                }
                support.markLoaded();
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return support.ecpmLevel();
    }

    public void biddingSuccess(String price, HashMap<String, Object> info) {
        support.win(price, info);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        support.lose(reason, info);
    }

    public void show(ViewGroup container) {
        if (container == null || splashView != null || !support.isReady()) {
            return;
        }
        splashView = new FrameLayout(context);
        splashView.setContentDescription(support.title());
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
                dismiss();
            }
        });
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onAdExposed();
        PlainAdSupport.MAIN.postDelayed(new Runnable() {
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
        listener.onAdDismissed();
    }

    public void finishAndJump(Intent intent, OnFinishListener finishListener) {
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        if (finishListener != null) {
            finishListener.onFinishActivity();
        }
    }

    public void destroy() {
        dismissed = true;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    public static void registerEnterTransition(Activity activity, int width, int height, SplashFocusAdListener listener) {
    }

    public interface OnFinishListener {
        void onFinishActivity();
    }

    public interface SplashFocusAdListener {
        void onAdIconShow();

        void onAdClick();

        void onAdClose();

        void onLpClosed();
    }
}
