package cn.evvitra.ad.inland.ad;

import android.view.View;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.ad.view.video.VolumeControlView;

public final class VideoVolumeListener implements VolumeControlView.OnVolumeChangeListener {
    public final View view;

    public VideoVolumeListener(View v) {
        this.view = v;
    }

    /**
     * The view must be a EvvitraBaseVideoView or the cast throws. A null view is ignored.
     */
    @Override
    public final void onVolumeChanged(boolean closedVolumePlay) {
        if (view != null) {
            ((EvvitraBaseVideoView) view).setClosedVolumePlay(closedVolumePlay);
        }
    }
}
