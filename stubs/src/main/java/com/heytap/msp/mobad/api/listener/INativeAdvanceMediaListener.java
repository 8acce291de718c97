// Stand-in for the OPPO (heytap) ad SDK's INativeAdvanceMediaListener: playback events of a native ad's video.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String msg);
}
