/*
 * Wraps one loaded unified ad response from this network as the app's native ad object, giving the
 * app its text, images, media view and container and forwarding lifecycle calls to the SDK.
 * BeiZiFeedLoader creates it and hands it the NativeUnifiedAd through setUnifiedAd; that handle is
 * what destroy and resume act on. Click registration runs in two steps: bindViews stores the click
 * views, and a later attachView passes them to the response's registerViewForInteraction once. The
 * text and image getters return null when no response is held.
 */
package app.ads.beizi.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.glide.YYImageUtil;

import java.util.List;

import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ads.beizi.NativeAdUtils;
import app.config.store.bidding.BidResult;

public class BeiZiFeedAd extends NativeAdObject<NativeUnifiedAdResponse, View> {

    /**
     * The SDK ad that produced the response; while it is null, destroy and resume skip it.
     */
    public NativeUnifiedAd unifiedAd;
    /**
     * Becomes true once registerViewForInteraction has been called, so repeated attachView calls
     * do not register again.
     */
    public boolean registered;
    /**
     * Captured by bindViews and read by attachView.
     */
    public List<View> clickViews;
    /**
     * The last view returned by createView, either the SDK video view or the fallback image view.
     */
    public View mediaView;

    public BeiZiFeedAd(NativeUnifiedAdResponse nativeAd2, AdRequest adContentItem) {
        super(nativeAd2, adContentItem);
    }

    @Override
    public void reportEvent(int eventType, int value, String desc, BidResult biddingReportBean) {
        destroy();
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        // the SDK's video view, or else an image view showing the first picture
        mediaView = nativeAd.getVideoView();
        if (mediaView == null) {
            // With no video view, the fallback shows the first URL of the same list getImageUrls
            // builds, so a response with both imageUrl and imgList shows imageUrl; with no images
            // at all, createView returns null.
            List<String> imageUrls = getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                YYImageUtil.loadImage(context, imageUrls.get(0), imageView, Integer.valueOf(R.mipmap.yyad_default_screen));
                mediaView = imageView;
            }
        }
        return mediaView;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        if (nativeAd == null) {
            return null;
        }
        ViewGroup viewGroup = nativeAd.getViewContainer();
        // Only a FrameLayout container is reset: full width, height wrapping its content, and old
        // children removed so a reused container does not keep the previous ad's views.
        if (viewGroup instanceof FrameLayout) {
            viewGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            ((FrameLayout) viewGroup).removeAllViews();
        }
        YYLog.logD("BZFeedTest", "getRootViewDynamic: " + nativeAd.getViewContainer());
        return viewGroup;
    }

    public void setUnifiedAd(NativeUnifiedAd unifiedAd) {
        this.unifiedAd = unifiedAd;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public void destroy() {
        YYLog.logD("BZFeedTest", "destroy: ");
        // The SDK destroy is guarded so that a throw there still lets super.destroy run.
        try {
            if (unifiedAd != null) {
                unifiedAd.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.destroy();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // Worked: 20 * 60 * 1000 = 1,200,000 ms, so the ad is valid for just under 20 minutes
        // after createTime and invalid from then on.
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Pausing forwards nothing to the SDK, but resuming does, whenever a unified ad was set.
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return null;
        }
        return NativeAdUtils.getButtonText(nativeAd);
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return null;
        }
        return NativeAdUtils.getImageUrls(nativeAd);
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {

        return null;
    }

    @Override
    public String getLogoUrl() {
        if (nativeAd == null) {
            return null;
        }
        // The logo URL is the icon URL; the response is not asked for a separate logo.
        return nativeAd.getIconUrl();
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public void setCountDown(int countdown) {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void attachView(View container) {
        AdTouchHelper.onAdViewClicked(this, container);
        YYLog.logD("BZFeedTest", "viewAppear: isRegistered:" + registered);
        // click views are handed to the SDK only once
        if (nativeAd != null && clickViews != null && !registered) {
            registered = true;
            YYLog.logD("BZFeedTest", "viewAppear: registerViewForInteraction:");
            (nativeAd).registerViewForInteraction(clickViews);
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViews(final View container, final View iconView, View button, List<View> clickViews, List<View> requiredViews, List<View> unnecessaryViews, AdObjectListener listener) {
        super.bindViews(container, iconView, button, clickViews, requiredViews, unnecessaryViews, listener);
        if (nativeAd == null) {
            return;
        }
        // Stored only when a response exists; the SDK registration waits for attachView.
        this.clickViews = clickViews;
    }
}
