// Stand-in for the Tencent (GDT) ad SDK's UnifiedInterstitialAD: a plain interstitial shown in a dialog; tapping it clicks, dismissing closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.PlainAdSupport;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final PlainAdSupport support;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private DownloadConfirmListener downloadConfirmListener;
    private Dialog dialog;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.support = new PlainAdSupport(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
        downloadConfirmListener = confirmListener;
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
                listener.onRenderSuccess();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity host) {
        if (shown || !support.isValid()) {
            return;
        }
        shown = true;
        Activity owner = host != null ? host : activity;
        FrameLayout content = new FrameLayout(owner);
        content.setContentDescription(support.title());
        dialog = new Dialog(owner);
        dialog.setContentView(content);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity host) {
        show(host);
    }

    public boolean isValid() {
        return !shown && support.isValid();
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
