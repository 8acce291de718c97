// Stand-in for JD's video progress reporter: keeps the last reported state and position.
package com.jd.ad.sdk.nativead;

public class JADVideoReporter {
    private String state = "idle";
    private float seconds;

    public void reportVideoWillStart() {
        state = "will_start";
    }

    public void reportVideoStart(float seconds) {
        record("start", seconds);
    }

    public void reportVideoPause(float seconds) {
        record("pause", seconds);
    }

    public void reportVideoResume(float seconds) {
        record("resume", seconds);
    }

    public void reportVideoCompleted(float seconds) {
        record("completed", seconds);
    }

    private void record(String state, float seconds) {
        this.state = state;
        this.seconds = seconds;
    }

    public String getState() {
        return state;
    }

    public float getSeconds() {
        return seconds;
    }
}
