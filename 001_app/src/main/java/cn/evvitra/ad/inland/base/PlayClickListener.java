/*
 * Handles taps on the play icon: unless the view's clicked flag is set, it shows loading, then
 * calls startVideo(true) as a user start.
 */
package cn.evvitra.ad.inland.base;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {
    public final NativesVideoView videoView;

    public PlayClickListener(NativesVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        if (!videoView.clicked){
            videoView.videoControls.showLoading();
        }
        videoView.startVideo(true);
    }
}
