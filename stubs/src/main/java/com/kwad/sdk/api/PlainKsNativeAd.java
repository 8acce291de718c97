// Stand-in for the Kuaishou ad SDK: the plain native ad served for a request, a title and a blank image.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

import stubs.common.PlainViews;

class PlainKsNativeAd extends PlainKsAd implements KsNativeAd {
    private static final int MATERIAL_SINGLE_IMAGE = 2;
    private static final int INTERACTION_LANDING_PAGE = 2;

    private final KsImage image = new KsImage(690, 388, "");

    PlainKsNativeAd(KsScene scene, int index) {
        super(scene, index);
    }

    @Override
    public String getAdDescription() {
        return title;
    }

    @Override
    public String getAppIconUrl() {
        return "";
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public long getAppPackageSize() {
        return 0;
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getCorporationName() {
        return "";
    }

    @Override
    public String getIntroductionInfoUrl() {
        return "";
    }

    @Override
    public String getPermissionInfoUrl() {
        return "";
    }

    @Override
    public int getMaterialType() {
        return MATERIAL_SINGLE_IMAGE;
    }

    @Override
    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    @Override
    public List<KsImage> getImageList() {
        return Collections.singletonList(image);
    }

    @Override
    public KsImage getVideoCoverImage() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return context == null ? null : new FrameLayout(context);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        if (container == null || listener == null) {
            return;
        }
        PlainViews.setOnClick(clickViews, v -> listener.onAdClicked(v, PlainKsNativeAd.this));
        whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(PlainKsNativeAd.this);
            }
        });
    }
}
