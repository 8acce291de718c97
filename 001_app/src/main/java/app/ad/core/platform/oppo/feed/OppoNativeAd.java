/*
 * Wraps one Oppo SDK native ad item so the app's common native-ad model can read its title, text
 * and images, bind it to views and report bidding results. OppoNativeLoader creates each instance
 * and sets its material type, eCPM and card factory before any view is bound. The caller runs
 * bindViews with an Oppo container as root. The SDK's show, click and error callbacks then flow
 * back into the base class handlers. Every SDK access first checks the wrapped item for null.
 * destroy releases the SDK item before the base cleanup runs.
 */
package app.ad.core.platform.oppo.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceComplianceInfo;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeComplianceListener;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;

public class OppoNativeAd extends NativeAdObject<INativeAdvanceData, View> implements OppoComplianceNativeAd {

    public OppoNativeAd(INativeAdvanceData ad, AdRequest adSlot) {
        super(ad, adSlot);
    }

    /**
     * Valid for 30 minutes after creation (1000 * 60 * 30 = 1,800,000 ms); an ad created 31
     * minutes ago returns false.
     */
    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < 1000 * 60 * 30;
    }

    @Override
    public String getTitle() {

        if (null == nativeAd) return "";

        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {

        if (null == nativeAd) return "";

        return nativeAd.getDesc();
    }

    /**
     * Only the first icon file is used, and null is returned when there are no icon files.
     */
    @Override
    public String getIconUrl() {

        if (null == nativeAd) return null;

        if (null != nativeAd.getIconFiles() && nativeAd.getIconFiles().size() > 0) {
            return nativeAd.getIconFiles().get(0).getUrl();
        }

        return null;
    }

    /**
     * Returns a one-element list, preferring the first image file and falling back to the first
     * icon file; for an icon-only ad the icon URL becomes the image. Returns null when neither
     * exists.
     */
    @Override
    public List<String> getImageUrls() {

        if (null == nativeAd) return null;

        if (null != nativeAd.getImgFiles() && nativeAd.getImgFiles().size() > 0) {

            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(nativeAd.getImgFiles().get(0).getUrl());
            return imageUrls;
        } else if (null != nativeAd.getIconFiles() && nativeAd.getIconFiles().size() > 0) {

            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(nativeAd.getIconFiles().get(0).getUrl());
            return imageUrls;
        }

        return null;
    }

    @Override
    public String getButtonText() {

        if (null == nativeAd) return "";

        return nativeAd.getClickBnText();
    }

    @Override
    public void attachView(View root) {

        AdTouchHelper.onAdViewClicked(this, root);
    }

    @Override
    public void notifyShow() {

        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {

        AdTouchHelper.onShowStart(this);
    }

    /**
     * Status 2 sends loss code 2, status 0 sends code 1, and any other status, for example 1,
     * sends code 4, always naming "mob" as the winner with the given price.
     */
    @Override
    public void reportEvent(int price, int status, String winAd, BidResult report) {

        if (null == nativeAd) return;

        if (status == 2) {
            nativeAd.notifyRankLoss(2, "mob", price);
        } else if (status == 0) {
            nativeAd.notifyRankLoss(1, "mob", price);
        } else {
            nativeAd.notifyRankLoss(4, "mob", price);
        }
    }

    @Override
    public void setCountDown(int price) {
        //成功通知竞价胜利
        if (null != nativeAd) {
            nativeAd.notifyRankWin(price);
        }
    }

    /**
     * The base binding runs before the null check, so the shared click and creative wiring happens
     * even without an SDK item.
     */
    @Override
    public void bindViews(View root, View video, View button, List<View> clickViews, List<View> creativeViews, List<View> downloadViews, AdObjectListener adObjectListener) {
        super.bindViews(root, video, button, clickViews, creativeViews, downloadViews, adObjectListener);

        if (null == nativeAd) return;

        // The root must be an Oppo NativeAdvanceContainer, or this cast throws. The video view is
        // cast whatever the material type is, so a non-null video view must be a MediaView.
        NativeAdvanceContainer container = (NativeAdvanceContainer) root;
        MediaView mediaView = (MediaView) video;

        // The interact listener is set before bindToView so that no show or click event raised
        // during binding is missed.
        nativeAd.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onShow() {
                onAdLoad();
            }

            @Override
            public void onClick() {
                onAdShow2();
            }

            @Override
            public void onError(int i, String s) {
                onAdError2(i, s);
            }
        });

        nativeAd.bindToView(root.getContext(), container, clickViews);
        // Material type 2 is what OppoCreativeTypes.mapCreativeType returns for creative type 13.
        // Only those ads get a media view bound; the other types render through the container
        // alone.
        if (getMaterialType() == 2) {
            nativeAd.bindMediaView(root.getContext(), mediaView, new INativeAdvanceMediaListener() {

                @Override
                public void onVideoPlayStart() {
                    //视频播放开始
                }

                @Override
                public void onVideoPlayError(int what, String errMsg) {
                    //视频播放失败
                }

                @Override
                public void onVideoPlayComplete() {
                    //视频播放完成
                }
            });
        }
    }

    /**
     * Each of the three view lists gets its own listener, and the listeners ignore close and click
     * events, so the SDK handles those interactions by itself.
     */
    @Override
    public void bindComplianceViews(Context context, List<View> privacyView, List<View> permissionView, List<View> appIntroView) {

        if (null == nativeAd) return;

        nativeAd.bindToComplianceView(context, privacyView, new INativeComplianceListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View view) {

            }
        }, permissionView, new INativeComplianceListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View view) {

            }
        }, appIntroView, new INativeComplianceListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * The SDK item is released before the base destroy so its resources are freed while this
     * object is still intact.
     */
    @Override
    public void destroy() {

        if (null != nativeAd) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public int getSourceType() {

        return 0;
    }

    /**
     * Built only for download ads that carry compliance info; the developer name and app version
     * come from that info, and the provider name comes from the base class.
     */
    @Override
    public YYAdAppInfo getAppInfo() {

        if (!isDownload() || null == nativeAd) return null;

        INativeAdvanceComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        if (null == complianceInfo) return null;

        YYAdAppInfo yyAdAppInfo = new YYAdAppInfo(getAdProviderName(),
                "", complianceInfo.getDeveloperName(), complianceInfo.getAppVersion(), "");
        return yyAdAppInfo;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void stopCountDown() {

        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

}
