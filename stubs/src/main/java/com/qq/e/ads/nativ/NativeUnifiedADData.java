// Stand-in for the Tencent (GDT) ad SDK's NativeUnifiedADData: a self-rendered ad's material and view binding.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getAdPatternType();

    boolean isAppAd();

    String getButtonText();

    Map<String, Object> getExtraInfo();

    int getECPM();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    boolean isValid();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setVideoMute(boolean mute);

    void stopVideo();

    void resume();

    void destroy();

    void sendWinNotification(int price);

    void sendLossNotification(Map<String, Object> info);
}
