// Stand-in for the Baidu speech (TTS) SDK's SpeechSynthesizer: keeps whether reading aloud is paused; no audio is made.
package com.baidu.tts.client;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private boolean paused;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public int pause() {
        paused = true;
        return 0;
    }

    public int resume() {
        paused = false;
        return 0;
    }

    public boolean isPaused() {
        return paused;
    }
}
