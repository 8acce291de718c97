// Stand-in for the Tencent (GDT) ad SDK: the plain self-rendered ad served for a request, a title and a blank image; shown when bound and attached, clicks reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlainAdSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.common.PlainViews;

class PlainNativeUnifiedADData implements NativeUnifiedADData {
    private static final int PATTERN_SINGLE_IMAGE = 1;

    private final PlainAdSupport support;
    private final int index;
    private NativeADEventListener listener;
    private boolean exposed;
    private boolean destroyed;
    private boolean videoMute;

    PlainNativeUnifiedADData(PlainAdSupport support, int index) {
        this.support = support;
        this.index = index;
    }

    @Override
    public String getTitle() {
        return support.title() + " #" + (index + 1);
    }

    @Override
    public String getDesc() {
        return getTitle();
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImgUrl() {
        return "";
    }

    @Override
    public List<String> getImgList() {
        return new ArrayList<>();
    }

    @Override
    public int getPictureWidth() {
        return 690;
    }

    @Override
    public int getPictureHeight() {
        return 388;
    }

    @Override
    public int getAdPatternType() {
        return PATTERN_SINGLE_IMAGE;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public String getButtonText() {
        return "Open";
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return support.extraInfo;
    }

    @Override
    public int getECPM() {
        return support.ecpm;
    }

    @Override
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    @Override
    public boolean isValid() {
        return !destroyed && support.isValid();
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        PlainViews.setOnClick(clickViews, v -> {
            if (listener != null && !destroyed) {
                listener.onADClicked();
            }
        });
        if (container == null) {
            return;
        }
        PlainViews.postWhenAttached(container, () -> expose());
    }

    private void expose() {
        if (exposed || destroyed) {
            return;
        }
        exposed = true;
        if (listener != null) {
            listener.onADExposed();
        }
    }

    @Override
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoError(new AdError(PATTERN_SINGLE_IMAGE, "no video in this ad"));
        }
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void sendWinNotification(int price) {
        support.win(price);
    }

    @Override
    public void sendLossNotification(Map<String, Object> info) {
        support.loss(info);
    }
}
