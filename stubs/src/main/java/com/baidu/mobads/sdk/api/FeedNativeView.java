// Stand-in for the Baidu (mobads) ad SDK's FeedNativeView: a ready-made view for a native ad's data.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedNativeView extends FrameLayout {
    private XAdNativeResponse adData;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse data) {
        adData = data;
        setContentDescription(data == null ? null : data.getTitle());
    }
}
