// Stand-in for the Huawei (HMS) ads SDK's MediaContent: the picture or video a native ad shows in its MediaView.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;

public class MediaContent {
    private final Image image;

    MediaContent(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
