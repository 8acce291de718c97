// Stand-in for the Tencent (GDT) ad SDK's UnifiedBannerView: a plain banner view; shown when attached, clicks reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.PlainAdSupport;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final PlainAdSupport support;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.support = new PlainAdSupport(posId);
        this.listener = listener;
        setContentDescription(support.title());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    UnifiedBannerView.this.listener.onADClicked();
                }
            }
        });
    }

    public void loadAD() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!support.hasPosId()) {
                    listener.onNoAD(support.noPosId());
                    return;
                }
                support.markLoaded();
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed && support.isValid()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public boolean isValid() {
        return !destroyed && support.isValid();
    }

    public int getECPM() {
        return support.ecpm;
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

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed();
    }
}
