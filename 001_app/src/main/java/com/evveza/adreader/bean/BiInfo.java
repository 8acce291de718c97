package com.evveza.adreader.bean;

import android.text.TextUtils;

public class BiInfo {
    public int sid;
    public String key;
    public String eventId;
    public String action;
    public String trace;


    public BiInfo(int sid, String key, String eventId, String action, String trace) {
        this.sid = sid;
        this.key = TextUtils.isEmpty(key) ? String.valueOf(sid) : key;
        this.eventId = eventId;
        this.action = action;
        this.trace = trace;
    }
}
