// Stand-in for the Yd SDK's self-rendered video with its progress reports.
package com.fl.saas.api.mixNative;

public class NativeCustomizeVideo {
    private final String videoUrl;
    private String lastReport = "";
    private long position;

    public NativeCustomizeVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void reportVideoStart(long duration) {
        report("start", duration);
    }

    public void reportVideoPause(long position) {
        report("pause", position);
    }

    public void reportVideoContinue(long position) {
        report("continue", position);
    }

    public void reportVideoFirst() {
        report("first_quartile", position);
    }

    public void reportVideomMidpoint() {
        report("midpoint", position);
    }

    public void reportVideoThird() {
        report("third_quartile", position);
    }

    public void reportVideoFinish() {
        report("finish", position);
    }

    private void report(String event, long at) {
        lastReport = event;
        position = at;
    }

    public String getLastReport() {
        return lastReport;
    }
}
