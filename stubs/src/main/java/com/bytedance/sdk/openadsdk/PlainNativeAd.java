// Stand-in for the ByteDance (Pangle) ad SDK: the plain native/feed/draw ad served for a request, a title and a blank image.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.common.PlainViews;

class PlainNativeAd extends PlainAd implements TTDrawFeedAd {
    /** A blank icon that shows: a one-pixel grey PNG, so nothing is fetched. */
    private static final String BLANK_ICON = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGO4e/cuAAUyApjDDfqPAAAAAElFTkSuQmCC";
    private final Context context;
    private final TTImage image;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private VideoAdListener videoAdListener;
    private DrawVideoListener drawVideoListener;
    private boolean canInterruptVideoPlay;
    private Bitmap logo;
    private View adView;

    PlainNativeAd(Context context, AdSlot slot, int index) {
        super(slot, index);
        this.context = context;
        int width = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 690;
        int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 388;
        this.image = new TTImage(width, height, "");
    }

    @Override
    public void destroy() {
        destroyed = true;
        adView = null;
    }

    @Override
    public Bitmap getAdLogo() {
        if (logo == null) {
            logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        }
        return logo;
    }

    @Override
    public View getAdView() {
        if (adView == null && context != null) {
            adView = new View(context);
        }
        return adView;
    }

    @Override
    public int getAppCommentNum() {
        return 0;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public int getAppSize() {
        return 0;
    }

    @Override
    public String getButtonText() {
        return "Open";
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    @Override
    public String getDescription() {
        return "Ad for slot " + slot.getCodeId();
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    @Override
    public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
        return null;
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    @Override
    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(96, 96, BLANK_ICON);
    }

    @Override
    public List<TTImage> getImageList() {
        return Collections.singletonList(image);
    }

    @Override
    public int getImageMode() {
        return 3;
    }

    @Override
    public String getSource() {
        return "pangle";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TTImage getVideoCoverImage() {
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        registerViewForInteraction(container, clickViews, null, null, null, null, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, null, null, null, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View adLogo, AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, null, null, adLogo, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> dislikeViews, View adLogo, AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, dislikeViews, null, adLogo, listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> dislikeViews, List<View> videoViews, View adLogo,
                                           final AdInteractionListener listener) {
        if (listener == null || container == null) {
            return;
        }
        final List<View> creatives = creativeViews == null ? new ArrayList<View>() : creativeViews;
        List<View> all = new ArrayList<>(creatives);
        if (clickViews != null) {
            for (View view : clickViews) {
                if (!all.contains(view)) {
                    all.add(view);
                }
            }
        }
        PlainViews.setOnClick(all, v -> {
            if (creatives.contains(v)) {
                listener.onAdCreativeClick(v, PlainNativeAd.this);
            } else {
                listener.onAdClicked(v, PlainNativeAd.this);
            }
        });
        whenShown(container, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdShow(PlainNativeAd.this);
                }
            }
        });
    }

    @Override
    public void render() {
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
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
    public void setExpressRenderListener(ExpressRenderListener listener) {
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
    }

    @Override
    public int getAdViewHeight() {
        return image.getHeight();
    }

    @Override
    public int getAdViewWidth() {
        return image.getWidth();
    }

    @Override
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int size) {
    }
}
