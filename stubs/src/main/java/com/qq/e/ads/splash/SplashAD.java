// Stand-in for the Tencent (GDT) ad SDK's SplashAD: a plain splash view that counts down and dismisses; a tap clicks and dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.PlainAdSupport;

import java.util.Map;

public class SplashAD {
    private static final long COUNTDOWN_MS = 5000L;
    private static final long TICK_MS = 1000L;

    private final Context context;
    private final PlainAdSupport support;
    private final SplashADListener listener;
    private final int fetchTimeout;
    private ServerSideVerificationOptions verificationOptions;
    private ADRewardListener rewardListener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean preloaded;
    private boolean shown;
    private boolean dismissed;
    private long remaining;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeout) {
        this.context = context;
        this.support = new PlainAdSupport(posId);
        this.listener = listener;
        this.fetchTimeout = fetchTimeout;
        support.extraInfo.put("is_reward_ad", false);
    }

    public void preLoad() {
        preloaded = true;
    }

    public void fetchAdOnly() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!support.hasPosId()) {
                    listener.onNoAD(support.noPosId());
                    return;
                }
                support.markLoaded();
                listener.onADLoaded(support.expireTime);
            }
        });
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void showAd(ViewGroup container) {
        if (shown || container == null || !support.isValid()) {
            return;
        }
        shown = true;
        FrameLayout view = new FrameLayout(context);
        view.setContentDescription(support.title());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
                dismiss();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        remaining = COUNTDOWN_MS;
        tick();
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }

    private void tick() {
        if (dismissed) {
            return;
        }
        listener.onADTick(remaining);
        if (remaining <= 0) {
            dismiss();
            return;
        }
        remaining -= TICK_MS;
        PlainAdSupport.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, TICK_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (listener instanceof SplashADZoomOutListener && ((SplashADZoomOutListener) listener).isSupportZoomOut()) {
            ((SplashADZoomOutListener) listener).onZoomOut();
        }
        listener.onADDismissed();
    }

    public void zoomOutAnimationFinish() {
        if (listener instanceof SplashADZoomOutListener) {
            ((SplashADZoomOutListener) listener).onZoomOutPlayFinish();
        }
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void setRewardListener(ADRewardListener listener) {
        rewardListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
        downloadConfirmListener = confirmListener;
    }

    public boolean isValid() {
        return !shown && support.isValid();
    }

    public int getECPM() {
        return support.ecpm;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return support.extraInfo;
    }

    public void sendWinNotification(int price) {
        support.win(price);
    }

    public void sendLossNotification(Map<String, Object> info) {
        support.loss(info);
    }
}
