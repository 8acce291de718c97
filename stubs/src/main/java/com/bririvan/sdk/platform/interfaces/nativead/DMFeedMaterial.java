// Stand-in for Domob's native material.
package com.bririvan.sdk.platform.interfaces.nativead;

import java.util.ArrayList;
import java.util.List;

public class DMFeedMaterial {
    private final String title;

    public DMFeedMaterial(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getAdWords() {
        return "";
    }

    public String getAdLogoUrl() {
        return "";
    }

    public List<String> getImgUrlList() {
        return new ArrayList<>();
    }

    /** 4 is a video; anything else an image. */
    public int getMaterialType() {
        return 1;
    }

    /** 1 open a page, 2 download, 3 deep link, 4 mini program. */
    public int getAdActionType() {
        return 1;
    }

    public String getAppName() {
        return "";
    }

    public String getAppDeveloper() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppPermissionUrl() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    public String getAppIntroductionUrl() {
        return "";
    }

    public long getAppSize() {
        return 0;
    }
}
