// Stand-in for the Honor ads SDK's PictureTextAdRootView: the layout a picture-text ad is bound to; shown when attached, its click views click.
package com.hihonor.adsdk.picturetextad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.PlainExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.List;

import stubs.common.PlainViews;

public class PictureTextAdRootView extends FrameLayout {
    private PictureTextExpressAd ad;

    public PictureTextAdRootView(Context context) {
        super(context);
    }

    public PictureTextAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(PictureTextExpressAd ad) {
        this.ad = ad;
        if (isAttachedToWindow()) {
            reportImpression();
        }
    }

    public void registerViewForInteraction(List<View> clickViews) {
        PlainViews.setOnClick(clickViews, v -> {
            if (ad instanceof PlainExpressAd) {
                ((PlainExpressAd) ad).reportClick();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (ad instanceof PlainExpressAd) {
            ((PlainExpressAd) ad).reportImpression();
        }
    }
}
