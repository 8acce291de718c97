/*
 * Wraps a TTNativeAd and forwards almost every call unchanged to the wrapped ad. The exceptions
 * are the five registerViewForInteraction overloads, each of which wraps the caller's listener in
 * a new NativeListener before registering the views. That listener calls l0 with the slot id and
 * ad type on show and on both kinds of click, then forwards to the caller. Unlike the other
 * wrappers, this class installs no listener in its constructor and stores none, so its l0 calls
 * come only through these overloads. The feed and draw wrappers extend it and inherit the same
 * path.
 */
package ad.wrapper.tt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.l0;

import java.util.List;
import java.util.Map;

/**
 * Native自渲染广告包装，NativeAdWrapper为FeedAdWrapper的父类，其中NativeListener需增加上报逻辑
 */
public class NativeAdWrapper extends BiddingAdWrapper<TTNativeAd> implements TTNativeAd {
    /**
     * Installs no listener; callbacks are wrapped per call in registerViewForInteraction.
     */
    public NativeAdWrapper(TTNativeAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
    }

    @Override
    public void destroy() {
        ad.destroy();
    }

    @Override
    public Bitmap getAdLogo() {
        return ad.getAdLogo();
    }

    @Override
    public View getAdView() {
        return ad.getAdView();
    }

    @Override
    public int getAppCommentNum() {
        return ad.getAppCommentNum();
    }

    @Override
    public int getAppScore() {
        return ad.getAppScore();
    }

    @Override
    public int getAppSize() {
        return ad.getAppSize();
    }

    @Override
    public String getButtonText() {
        return ad.getButtonText();
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return ad.getComplianceInfo();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return ad.getDislikeDialog(activity);
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return ad.getDislikeInfo();
    }

    @Override
    public DownloadStatusController getDownloadStatusController() {
        return ad.getDownloadStatusController();
    }

    @Override
    public TTImage getIcon() {
        return ad.getIcon();
    }

    @Override
    public List<TTImage> getImageList() {
        return ad.getImageList();
    }

    @Override
    public int getImageMode() {
        return ad.getImageMode();
    }

    @Override
    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad.getMediaExtraInfo();
    }

    @Override
    public String getSource() {
        return ad.getSource();
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Nullable
    @Override
    public TTImage getVideoCoverImage() {
        // The result may be null, as the annotation says, and is passed through as is.
        return ad.getVideoCoverImage();
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull View clickView,
                                           TTNativeAd.AdInteractionListener listener) {
        // Builds a fresh NativeListener on each call and shares nothing with earlier
        // registrations; a null caller listener is still wrapped and still yields l0 calls on show
        // and click.
        ad.registerViewForInteraction(container, clickView, new NativeListener(listener, slotId, adType));
    }

    @Override
    public void render() {
        ad.render();
    }

    @Override
    public void setActivityForDownloadApp(@NonNull Activity activity) {
        // Forwarded unchanged; download events are not wrapped, and setDownloadListener below also
        // passes straight through.
        ad.setActivityForDownloadApp(activity);
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        ad.setDislikeCallback(activity, callback);
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract ttDislikeDialogAbstract) {
        ad.setDislikeDialog(ttDislikeDialogAbstract);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        ad.setDownloadListener(listener);
    }

    /**
     * The render listener is passed on unwrapped, so render results make no l0 calls.
     */
    @Override
    public void setExpressRenderListener(ExpressRenderListener expressRenderListener) {
        ad.setExpressRenderListener(expressRenderListener);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        ad.showInteractionExpressAd(activity);
    }

    @Override
    public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract ttDislikeDialogAbstract) {
        return ad.getDislikeDialog(ttDislikeDialogAbstract);
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews,
                                           TTNativeAd.AdInteractionListener listener) {
        // Same wrapping as the single-view overload, but click and creative views come as lists;
        // per its annotation, creativeViews may be null.
        ad.registerViewForInteraction(container, clickViews, creativeViews, new NativeListener(listener, slotId, adType));
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, @Nullable View ad_logo,
                                           TTNativeAd.AdInteractionListener listener) {
        // Adds an optional logo view; the listener wrapping is the same.
        ad.registerViewForInteraction(container, clickViews, creativeViews, ad_logo, new NativeListener(listener, slotId, adType));
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews,
                                           @NonNull List<View> creativeViews, @Nullable List<View> disLikeViews, @Nullable View ad_logo,
                                           TTNativeAd.AdInteractionListener listener) {
        // Here creativeViews is marked non-null while disLikeViews and the logo may be null; each
        // argument is passed through as given.
        ad.registerViewForInteraction(container, clickViews, creativeViews, disLikeViews, ad_logo, new NativeListener(listener, slotId, adType));
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           List<View> disLikeViews, List<View> videoViews, View ad_logo, TTNativeAd.AdInteractionListener listener) {
        // Has no nullness annotations; every argument, videoViews included, goes through as given,
        // and only the listener is replaced.
        ad.registerViewForInteraction(container, clickViews, creativeViews, disLikeViews, videoViews, ad_logo, new NativeListener(listener, slotId, adType));
    }

    /**
     * Unlike the other holders, it takes its forwarding target in the constructor, and this
     * wrapper never calls setListener on it, so each instance stays bound to one registration.
     */
    public static class NativeListener extends ListenerHolder<TTNativeAd.AdInteractionListener>
            implements TTNativeAd.AdInteractionListener {
        public NativeListener(TTNativeAd.AdInteractionListener listener, String slotId, int adType) {
            super(slotId, adType);
            this.listener = listener;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            // Plain clicks and creative clicks make the same l0.a call before forwarding.
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdClicked(view, ad);
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdCreativeClick(view, ad);
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            // Calls l0.b first, then forwards the ad object as received.
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow(ad);
            }
        }
    }
}
