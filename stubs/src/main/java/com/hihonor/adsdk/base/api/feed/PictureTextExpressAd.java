// Stand-in for the Honor ads SDK's PictureTextExpressAd: a picture-and-text feed ad's material.
package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.BaseExpressAd;

import java.util.List;

public interface PictureTextExpressAd extends BaseExpressAd {
    String getTitle();

    String getBrand();

    String getLogo();

    List<String> getImages();

    String getCoverUrl();

    String getButtonText();

    int getImgWidth();

    int getImgHeight();

    boolean hasVideo();

    int getVideoWidth();

    int getVideoHeight();

    CustomVideo getCustomVideo();

    String getDeveloperName();

    String getAppVersion();

    String getAppPackage();

    String getPermissionsUrl();

    String getPrivacyAgreementUrl();

    String getIntroUrl();

    interface CustomVideo {
        String getVideoUrl();

        void reportVideoStart();

        void reportVideoPause();

        void reportVideoResume();

        void reportVideoEnd();

        void reportVideoError(int what, String error);
    }
}
