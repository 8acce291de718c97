package cn.evvitra.ad.inland.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the attached native video views and lets one play at a time: the view whose timer starts
 * stops the others.
 */
public final class VideoTimerManager {
    public static volatile VideoTimerManager instance;

    public final List<NativesVideoView> views = new CopyOnWriteArrayList<>();
    public NativesVideoView activeView;

    public void startTimer(NativesVideoView view) {
        if (view == null) {
            return;
        }
        if (!views.contains(view)) {
            views.add(view);
        }
        activeView = view;
        for (NativesVideoView other : views) {
            if (other != view && other.mediaPlayer != null && other.mediaPlayer.isPlaying()) {
                other.stopVideo();
            }
        }
    }
}
