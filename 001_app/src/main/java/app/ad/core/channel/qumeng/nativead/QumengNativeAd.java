package app.ad.core.channel.qumeng.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.qumeng.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.qumeng.QumengAdUtils;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * A Qumeng feed ad: its text and images come from the SDK object. With no ad, getters return "",
 * an empty list or null.
 */
public class QumengNativeAd extends NativeAdObject<IMultiAdObject, FrameLayout> {

    public QumengNativeAd(IMultiAdObject nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public FrameLayout createView(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.getTitle() == null ? "" : nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd == null || nativeAd.getDesc() == null ? "" : nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.getIconUrl() == null ? "" : nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return nativeAd == null || nativeAd.getImageUrls() == null ? new ArrayList<>() : nativeAd.getImageUrls();
    }

    @Override
    public String getButtonText() {
        String text = QumengAdUtils.getActionText(nativeAd);
        return text == null ? "" : text;
    }

    @Override
    public String getWidgetUrl() {
        return "";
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
    public String getLogoUrl() {
        return "";
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return getShowCount() < getSourceType();
    }

    @Override
    public void pause() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void resume() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && System.currentTimeMillis() - createTime < QumengAdUtils.getAdExpireMillis();
    }

    @Override
    public void setCountDown(int winPrice) {
        if (nativeAd != null) {
            nativeAd.winNotice(winPrice);
        }
    }

    /**
     * Codes 2, 4 and 0 send a loss notice with "1001", "1002" and "100", as the splash ad does.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult bidResult) {
        if (nativeAd == null) {
            return;
        }
        if (code == 2) {
            nativeAd.lossNotice(price, "1001", QumengAdUtils.mapChannelName(winAd));
        } else if (code == 4) {
            nativeAd.lossNotice(price, "1002", QumengAdUtils.mapChannelName(winAd));
        } else if (code == 0) {
            nativeAd.lossNotice(price, "100", QumengAdUtils.mapChannelName(winAd));
        }
    }

    /**
     * The base binding runs first; the SDK then reports the card's show and the taps on its click
     * views.
     */
    @Override
    public void bindViews(View rootView, View videoView, View buttonView, List<View> clickViews,
                          List<View> creativeViews, List<View> downloadViews, AdObjectListener listener) {
        super.bindViews(rootView, videoView, buttonView, clickViews, creativeViews, downloadViews, listener);
        if (nativeAd == null || rootView == null) {
            return;
        }
        nativeAd.bindFeedView(rootView, clickViews, new IMultiAdObject.FeedEventListener() {
            @Override
            public void onObShow() {
                onAdLoad();
            }

            @Override
            public void onObClicked() {
                onAdShow2();
            }
        });
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
