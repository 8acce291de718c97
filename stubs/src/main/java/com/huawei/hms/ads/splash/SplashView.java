// Stand-in for the Huawei (HMS) ads SDK's SplashView: loads a plain splash for the slot id; shown when attached, a tap clicks and dismisses, else it dismisses after a countdown.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.ads.AdParam;
import com.huawei.openalliance.ad.views.PPSSplashView;

public class SplashView extends PPSSplashView {
    private static final int ERROR_INVALID_REQUEST = 1;
    private static final long SHOW_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int logoResId;
    private int audioFocusType;
    private SplashAdLoadListener loadListener;
    private SplashAdDisplayListener displayListener;
    private boolean loaded;
    private boolean shown;
    private boolean dismissed;

    public SplashView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loaded || dismissed) {
                    return;
                }
                if (displayListener != null) {
                    displayListener.onAdClick();
                }
                dismiss();
            }
        });
    }

    public void setLogoResId(int resId) {
        logoResId = resId;
    }

    public void setAudioFocusType(int type) {
        audioFocusType = type;
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
        showIfReady();
    }

    public void load(final String slotId, int orientation, AdParam param, SplashAdLoadListener listener) {
        loadListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (slotId == null || slotId.isEmpty()) {
                    loadListener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
                    return;
                }
                loaded = true;
                setContentDescription("Ad " + slotId);
                loadListener.onAdLoaded();
                showIfReady();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfReady();
    }

    private void showIfReady() {
        if (shown || !loaded || !isAttachedToWindow()) {
            return;
        }
        shown = true;
        if (displayListener != null) {
            displayListener.onAdShowed();
        }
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
        if (loadListener != null) {
            loadListener.onAdDismissed();
        }
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
