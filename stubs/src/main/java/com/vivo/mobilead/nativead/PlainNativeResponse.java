// Stand-in for the vivo ad SDK: the plain native ad served for a position, a title and a blank image; shown when registered and attached, clicks reported.
package com.vivo.mobilead.nativead;

import java.util.Collections;

import java.util.List;

import android.view.View;

import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import stubs.common.PlainViews;

class PlainNativeResponse implements NativeResponse {
    private static final int MATERIAL_BIG_IMAGE = 2;
    private static final int AD_TYPE_WEB = 1;
    private static final int APP_STATUS_NONE = 3;

    private final NativeAdParams params;
    private final int index;
    private final NativeAdListener listener;
    private int winPrice;
    private int lossReason;
    private boolean shown;

    PlainNativeResponse(NativeAdParams params, int index, NativeAdListener listener) {
        this.params = params;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return "Ad " + params.getPositionId() + " #" + (index + 1);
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
    public List<String> getImgUrl() {
        return Collections.singletonList("");
    }

    @Override
    public int getMaterialMode() {
        return MATERIAL_BIG_IMAGE;
    }

    @Override
    public int getAdType() {
        return AD_TYPE_WEB;
    }

    @Override
    public int getAPPStatus() {
        return APP_STATUS_NONE;
    }

    @Override
    public int getPrice() {
        return params.getFloorPrice();
    }

    @Override
    public AppElement getAppMiitInfo() {
        return null;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int reason, int price) {
        lossReason = reason;
    }

    @Override
    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    @Override
    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PlainNativeResponse.this);
            }
        };
        if (clickView != null) {
            clickView.setOnClickListener(onClick);
        }
        if (container == null) {
            return;
        }
        if (clickView == null) {
            container.setOnClickListener(onClick);
        }
        PlainViews.whenAttached(container, () -> reportShow());
    }

    private void reportShow() {
        if (!shown) {
            shown = true;
            listener.onAdShow(this);
        }
    }
}
