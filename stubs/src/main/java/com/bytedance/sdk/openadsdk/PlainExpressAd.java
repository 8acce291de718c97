// Stand-in for the ByteDance (Pangle) ad SDK: the plain express/banner ad served for a request, a blank view of the asked size.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class PlainExpressAd extends PlainAd implements TTNativeExpressAd {
    private final Context context;
    private FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private ExpressVideoAdListener videoAdListener;
    private int slideIntervalTime;

    PlainExpressAd(Context context, AdSlot slot, int index) {
        super(slot, index);
        this.context = context;
    }

    @Override
    public void destroy() {
        destroyed = true;
        expressView = null;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    @Override
    public View getExpressAdView() {
        if (expressView == null && context != null && !destroyed) {
            float density = context.getResources().getDisplayMetrics().density;
            int width = slot.getExpressViewAcceptedWidth() > 0
                    ? Math.round(slot.getExpressViewAcceptedWidth() * density) : FrameLayout.LayoutParams.MATCH_PARENT;
            int height = slot.getExpressViewAcceptedHeight() > 0
                    ? Math.round(slot.getExpressViewAcceptedHeight() * density) : FrameLayout.LayoutParams.WRAP_CONTENT;
            expressView = new FrameLayout(context);
            expressView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            expressView.setContentDescription(title);
            expressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                }
            });
            final View shown = expressView;
            whenShown(expressView, new Runnable() {
                @Override
                public void run() {
                    if (listener != null && !destroyed) {
                        listener.onAdShow(shown, getInteractionType());
                    }
                }
            });
        }
        return expressView;
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public void render() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                View view = getExpressAdView();
                if (view == null) {
                    listener.onRenderFail(null, "ad destroyed or no context", 106);
                } else {
                    listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                }
            }
        });
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSlideIntervalTime(int intervalTime) {
        slideIntervalTime = intervalTime;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow(getExpressAdView(), getInteractionType());
        }
    }
}
