package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Map;

import app.reader.ad.listener.AdLoadCallback;

/**
 * A LinearLayout that reports "show" and "click" events under its event key, like YYButton, and dims while
 * pressed. Without a key nothing is reported.
 */
public class YYLinearLayout extends LinearLayout {
    private final BiReporter bi = new BiReporter();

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
        bi.set(biKey, id, trace, params);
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
        return bi.reportClick();
    }

    public void reportShow() {
        bi.reportShow();
    }
}
