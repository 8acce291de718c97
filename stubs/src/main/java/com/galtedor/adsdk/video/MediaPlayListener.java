// Stand-in for Galtedor's video playback callbacks.
package com.galtedor.adsdk.video;

public interface MediaPlayListener {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoEnd();
}
