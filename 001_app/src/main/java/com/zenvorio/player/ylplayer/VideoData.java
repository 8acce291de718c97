package com.zenvorio.player.ylplayer;

import lib.player.media.core.TaskInfo;

/**
 * The engine's record of a video it plays or preloads: its task and how often a failed play was
 * retried.
 */
public class VideoData {
    private final TaskInfo taskInfo;
    public int retryNum;

    public VideoData(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }
}
