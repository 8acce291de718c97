/*
 * Passes the mute toggle from the volume control view on to the rewarded-video activity's video
 * view.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;
import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;

/**
 * 音量控制
 */
public final class RewardVideoVolumeListener implements VolumeControlView.OnVolumeChangeListener {
    public final EvvitraRewardVideoActivity activity;

    public RewardVideoVolumeListener(EvvitraRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVolumeChanged(boolean muted) {
        // The video view is read again on each change; while it is null the toggle is dropped
        // without error.
        EvvitraBaseVideoView videoView = activity.videoView;
        if (videoView != null) {
            videoView.setClosedVolumePlay(muted);
        }
    }
}
