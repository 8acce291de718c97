// Stand-in for the Honor ads SDK's HnDownloadButton: the button that starts an ad's app download; it shows the ad's button text.
package com.hihonor.adsdk.base.widget.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

public class HnDownloadButton extends Button {
    private BaseExpressAd baseAd;

    public HnDownloadButton(Context context) {
        super(context);
    }

    public HnDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseAd(BaseExpressAd ad) {
        baseAd = ad;
        if (ad instanceof PictureTextExpressAd) {
            setText(((PictureTextExpressAd) ad).getButtonText());
        }
    }
}
