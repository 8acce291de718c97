// Stand-in for the Kuaishou ad SDK: the plain feed/draw/splash ad, a blank view; shown when attached, a tap clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class PlainKsViewAd extends PlainKsAd implements KsFeedAd, KsDrawAd, KsSplashScreenAd {
    private KsFeedAd.AdInteractionListener feedListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private View view;

    PlainKsViewAd(KsScene scene, int index) {
        super(scene, index);
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    private View makeView(Context context, View.OnClickListener onClick, Runnable onShown) {
        if (view == null && context != null) {
            view = new FrameLayout(context);
            view.setContentDescription(title);
            view.setOnClickListener(onClick);
            whenShown(view, onShown);
        }
        return view;
    }

    @Override
    public View getFeedView(Context context) {
        return makeView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedListener != null) {
                    feedListener.onAdClicked();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (feedListener != null) {
                    feedListener.onAdShow();
                }
            }
        });
    }

    @Override
    public View getDrawView(Context context) {
        return makeView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawListener != null) {
                    drawListener.onAdClicked();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (drawListener != null) {
                    drawListener.onAdShow();
                    drawListener.onVideoPlayStart();
                }
            }
        });
    }

    @Override
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        return makeView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                    listener.onAdShowEnd();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShowStart();
                }
            }
        });
    }
}
