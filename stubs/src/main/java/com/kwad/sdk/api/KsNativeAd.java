// Stand-in for the Kuaishou ad SDK's KsNativeAd: a self-rendered ad's material and view registration.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public interface KsNativeAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    String getAdDescription();

    String getAppIconUrl();

    String getAppName();

    String getAppPackageName();

    long getAppPackageSize();

    String getAppPrivacyUrl();

    String getAppVersion();

    String getCorporationName();

    String getIntroductionInfoUrl();

    String getPermissionInfoUrl();

    int getMaterialType();

    int getInteractionType();

    List<KsImage> getImageList();

    KsImage getVideoCoverImage();

    int getVideoWidth();

    int getVideoHeight();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
