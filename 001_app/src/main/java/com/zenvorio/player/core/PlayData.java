package com.zenvorio.player.core;

/**
 * What one play of a video is: its video and task, the values of its record, and what the player
 * measured (size, position, times, loops, the last error).
 */
public class PlayData {
    public String videoID;
    public String taskID;
    public String title;
    public String referPage;
    public String videoProducer;
    public String customize1;
    public String customize2;
    public String customize3;
    public int cusInt1;
    public int cusInt2;
    public int cusInt3;
    public boolean cusBool1;
    public boolean cusBool2;
    public boolean cusBool3;
    public boolean hasPreload;
    public long prepareTime;
    public long preparedTime;
    public int videoWith;
    public int videoHeight;
    public long duration;
    public long pos;
    public int rn;
    public String msg;
    /** Play time summed over the starts and resumes of this play, in milliseconds. */
    public long playedTime;
    public long playStartTime;
    private String playUrl;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void reset() {
        videoID = taskID = title = referPage = videoProducer = msg = playUrl = null;
        customize1 = customize2 = customize3 = null;
        cusInt1 = cusInt2 = cusInt3 = 0;
        cusBool1 = cusBool2 = cusBool3 = hasPreload = false;
        prepareTime = preparedTime = duration = pos = playedTime = playStartTime = 0;
        videoWith = videoHeight = rn = 0;
    }
}
