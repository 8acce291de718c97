// Stand-in for Galtedor's audio focus helper.
package com.galtedor.adsdk.comm;

import android.media.AudioManager;

public class AudioFocusHelper {
    private final AudioManager.OnAudioFocusChangeListener listener;
    private final AudioManager audioManager;

    public AudioFocusHelper(AudioManager.OnAudioFocusChangeListener listener, AudioManager audioManager) {
        this.listener = listener;
        this.audioManager = audioManager;
    }

    public boolean requestFocus() {
        return audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean abandonFocus() {
        return audioManager != null
                && audioManager.abandonAudioFocus(listener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
