// Stand-in for the vivo ad SDK's NativeResponse: a self-rendered ad's material, bidding and view registration.
package com.vivo.ad.nativead;

import java.util.List;

import android.view.View;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    int getMaterialMode();

    int getAdType();

    int getAPPStatus();

    int getPrice();

    AppElement getAppMiitInfo();

    void sendWinNotification(int price);

    void sendLossNotification(int reason, int winPrice);

    void registerView(VivoNativeAdContainer container, View clickView);

    void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView);
}
