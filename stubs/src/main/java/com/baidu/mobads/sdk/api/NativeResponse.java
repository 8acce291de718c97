// Stand-in for the Baidu (mobads) ad SDK's NativeResponse: a self-rendered ad's material, bidding and view registration.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getMainPicWidth();

    int getMainPicHeight();

    String getBrandName();

    String getPublisher();

    String getAppVersion();

    String getAppPackage();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getAppFunctionLink();

    long getAppSize();

    String getActButtonString();

    MaterialType getMaterialType();

    int getAdActionType();

    int getDownloadStatus();

    String getECPMLevel();

    void biddingSuccess(String price, HashMap<String, Object> info);

    void biddingFail(String reason, HashMap<String, Object> info);

    void recordImpression(View view);

    View renderShakeView(int width, int height, AdShakeViewListener listener);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void setAdPrivacyListener(AdDownloadWindowListener listener);

    enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADFunctionClick();
    }

    interface AdShakeViewListener {
        void onDismiss();
    }
}
