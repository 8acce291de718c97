package com.pelvavik.plugin;

public class AdConfig {
    public static volatile AdConfig current;
    public final String codeId;
    private final long displayDuration;

    public AdConfig(String codeId, long displayDuration) {
        this.codeId = codeId;
        this.displayDuration = displayDuration;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }
}
