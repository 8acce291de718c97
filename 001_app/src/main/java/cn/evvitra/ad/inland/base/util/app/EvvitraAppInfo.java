package cn.evvitra.ad.inland.base.util.app;

import android.content.Context;
import android.media.AudioManager;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * Device state the ad views read.
 */
public final class EvvitraAppInfo {
    private static volatile EvvitraAppInfo instance;

    private EvvitraAppInfo() {
    }

    public static EvvitraAppInfo getInstance() {
        if (instance == null) {
            synchronized (EvvitraAppInfo.class) {
                if (instance == null) {
                    instance = new EvvitraAppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * The media stream's volume as a fraction of its maximum, 0 to 1.
     */
    public float getSystemVolume(Context context) {
        try {
            if (context == null) {
                return 0f;
            }
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return 0f;
            }
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max <= 0) {
                return 0f;
            }
            return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return 0f;
    }
}
