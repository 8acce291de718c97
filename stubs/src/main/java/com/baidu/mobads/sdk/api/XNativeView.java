// Stand-in for the Baidu (mobads) ad SDK's XNativeView: the view a native ad's picture or video is shown in.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean videoMute;
    private boolean useDownloadFrame;
    private boolean playing;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
        setContentDescription(item == null ? null : item.getTitle());
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    public void setUseDownloadFrame(boolean use) {
        useDownloadFrame = use;
    }

    public void render() {
        playing = nativeItem != null && nativeItem.getMaterialType() == NativeResponse.MaterialType.VIDEO;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        render();
    }
}
