// Stand-in for the Baidu (mobads) ad SDK's XAdNativeResponse: the plain native ad served for a request, a title and a blank image.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.common.PlainViews;

public class XAdNativeResponse implements NativeResponse {
    private static final int ACTION_LANDING_PAGE = 1;

    private final Context context;
    private final PlainAdSupport support;
    private final int index;
    private final int width;
    private final int height;
    private boolean impressed;
    private AdInteractionListener listener;
    private AdDownloadWindowListener privacyListener;

    XAdNativeResponse(Context context, PlainAdSupport support, int index, int width, int height) {
        this.context = context;
        this.support = support;
        this.index = index;
        this.width = width > 0 ? width : 690;
        this.height = height > 0 ? height : 388;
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
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getMainPicWidth() {
        return width;
    }

    @Override
    public int getMainPicHeight() {
        return height;
    }

    @Override
    public String getBrandName() {
        return getTitle();
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPackage() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getAppFunctionLink() {
        return "";
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public String getActButtonString() {
        return "Open";
    }

    @Override
    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public int getDownloadStatus() {
        return -1;
    }

    @Override
    public String getECPMLevel() {
        return support.ecpmLevel();
    }

    @Override
    public void biddingSuccess(String price, HashMap<String, Object> info) {
        support.win(price, info);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        support.lose(reason, info);
    }

    @Override
    public void recordImpression(View view) {
        if (impressed) {
            return;
        }
        impressed = true;
        if (listener != null) {
            listener.onADExposed();
        }
    }

    @Override
    public View renderShakeView(int width, int height, AdShakeViewListener listener) {
        return context == null ? null : new View(context);
    }

    @Override
    public void registerViewForInteraction(final View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener adListener) {
        this.listener = adListener;
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        PlainViews.setOnClick(all, v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        if (container == null) {
            return;
        }
        PlainViews.postWhenAttached(container, () -> recordImpression(container));
    }

    @Override
    public void setAdPrivacyListener(AdDownloadWindowListener listener) {
        privacyListener = listener;
    }
}
