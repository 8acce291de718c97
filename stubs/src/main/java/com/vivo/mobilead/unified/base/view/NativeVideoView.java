// Stand-in for the vivo ad SDK's NativeVideoView: the view a native ad's video plays in; the plain ads carry no video, so starting reports an error.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    private static final int ERROR_NO_VIDEO = 40219;

    private MediaListener mediaListener;
    private boolean startRequested;

    public NativeVideoView(Context context) {
        super(context);
    }

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
        if (startRequested && listener != null) {
            listener.onVideoError(new VivoAdError(ERROR_NO_VIDEO, "no video in this ad"));
        }
    }

    public void start() {
        startRequested = true;
        if (mediaListener != null) {
            mediaListener.onVideoError(new VivoAdError(ERROR_NO_VIDEO, "no video in this ad"));
        }
    }
}
