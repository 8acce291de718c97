package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.listener.AdLoadCallback;
import app.reader.ad.stat.bi.EventTracker;

/**
 * A LinearLayout that reports "show" and "click" events under its event key, like YYButton, and dims while
 * pressed. Without a key nothing is reported.
 */
public class YYLinearLayout extends LinearLayout {
    private final HashMap<String, String> biParams = new HashMap<>();
    private String biKey = "";
    private int biId;
    private String trace = "";

    public YYLinearLayout(Context context) {
        this(context, null);
    }

    public YYLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isClickable()) {
            setAlpha(pressed ? 0.7f : 1f);
        }
    }

    /**
     * The click is reported first; the callback then gets the click URL ("" without a key).
     */
    public void setOnClickListener(AdLoadCallback clickListener) {
        setOnClickListener(v -> clickListener.onClick(v, reportClick()));
    }

    public void setBiInfo(String biKey, int id, String trace, Map<String, String> params) {
        this.biKey = biKey == null ? "" : biKey;
        this.biId = id;
        this.trace = trace == null ? "" : trace;
        if (params != null) {
            biParams.putAll(params);
        }
    }

    public void setEventInfo(String biKey, int id, String trace, Map<String, String> params) {
        setBiInfo(biKey, id, trace, params);
    }

    public void setClickEventInfo(String biKey, int id, String trace, Map<String, String> params) {
        setBiInfo(biKey, id, trace, params);
    }

    public void setBiInfoAndShow(String biKey, int id, String trace, Map<String, String> params) {
        setBiInfo(biKey, id, trace, params);
        reportShow();
    }

    public String reportClick() {
        if (TextUtils.isEmpty(biKey)) {
            return "";
        }
        EventTracker.getInstance().report(biKey, "click", EventTracker.getInstance().buildParams(biId, trace, biParams));
        return EventTracker.getInstance().buildClickUrl(trace, biKey, "" + biId, biParams);
    }

    public void reportShow() {
        if (TextUtils.isEmpty(biKey)) {
            return;
        }
        EventTracker.getInstance().report(biKey, "show", EventTracker.getInstance().buildParams(biId, trace, biParams));
    }
}
