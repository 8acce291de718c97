// Stand-in for the Baidu (mobads) ad SDK's ExpressInterstitialAd: a plain interstitial shown in a dialog; tapping it clicks, dismissing closes.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private final PlainAdSupport support;
    private ExpressInterstitialListener listener;
    private InterAdDownloadWindowListener downloadListener;
    private boolean dialogFrame;
    private Dialog dialog;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
        this.support = new PlainAdSupport(placeId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
        downloadListener = listener;
    }

    public void setDialogFrame(boolean frame) {
        dialogFrame = frame;
    }

    public void setBidFloor(int floor) {
        support.bidFloor = floor;
    }

    public void load() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!support.hasPlaceId()) {
                    listener.onAdFailed(PlainAdSupport.ERROR_NO_PLACE_ID, "empty place id");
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

    public boolean isReady() {
        return !shown && support.isReady();
    }

    public void show(Context host) {
        if (!isReady()) {
            return;
        }
        shown = true;
        Context owner = host != null ? host : context;
        FrameLayout content = new FrameLayout(owner);
        content.setContentDescription(support.title());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        dialog = new Dialog(owner);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onADExposed();
        }
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPrivacyClose();

        void onADPermissionShow();

        void onADPermissionClose();
    }
}
