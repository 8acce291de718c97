package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Map;

import app.reader.ad.listener.AdLoadCallback;

/**
 * An ImageView that reports "show" and "click" events under its event key, like YYBiTextView.
 * The set… / init… methods name the event; without a key nothing is reported.
 */
public class YYImageView extends AppCompatImageView {
    private final BiReporter bi = new BiReporter();
    private boolean showReported;

    public YYImageView(Context context) {
        this(context, null);
    }

    public YYImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable()) {
            setAlpha(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE ? 0.7f : 1f);
        }
        return super.onTouchEvent(event);
    }

    /**
     * A click listener that also gets the click's trace: the click is reported first.
     */
    public void setOnClickListener(AdLoadCallback clickListener) {
        if (clickListener == null) {
            setOnClickListener((OnClickListener) null);
            return;
        }
        setOnClickListener(v -> clickListener.onClick(v, reportClick()));
    }

    public void setEventInfo(String key, int id, String trace, Map<String, String> extra) {
        bi.set(key, id, trace, extra);
        showReported = false;
    }

    public void initTrace(String key, int id, String trace, Map<String, String> extra) {
        setEventInfo(key, id, trace, extra);
    }

    public void initSourceTrace(String key, int id, String trace, Map<String, String> extra) {
        setEventInfo(key, id, trace, extra);
    }

    public void setReportData(String key, int id, String trace, Map<String, String> extra) {
        setEventInfo(key, id, trace, extra);
    }

    public void setTrack(String key, int id, String trace, Map<String, String> extra) {
        setEventInfo(key, id, trace, extra);
    }

    public void reportShow(String key, int id, String trace, Map<String, String> extra) {
        setEventInfo(key, id, trace, extra);
        reportShow();
    }

    public void reportExposure(String key, int id, String trace, Map<String, String> extra) {
        reportShow(key, id, trace, extra);
    }

    public void reportShow() {
        if (bi.reportShow()) {
            showReported = true;
        }
    }

    /**
     * Lets the icon report its show again, e.g. when it comes back on screen.
     */
    public void refreshIcon() {
        if (showReported && isShown()) {
            showReported = false;
            reportShow();
        }
    }

    /**
     * Reports the click and returns the click's trace URL ("" without a key).
     */
    public String reportClick() {
        return bi.reportClick();
    }

    public String reportEvent() {
        return reportClick();
    }

    public String getClickTrace() {
        return reportClick();
    }
}
