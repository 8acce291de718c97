/*
 * A text view that dims to 0.7 alpha while touched and sends show and click events through
 * EventTracker. The events use the key, id, trace and params stored by setBiInfo. The
 * AdLoadCallback click listener receives the click URL that reportClick returns. An empty or null
 * key turns both reports off.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.stat.bi.EventTracker;
import app.reader.ad.listener.AdLoadCallback;

public class YYBiTextView extends AppCompatTextView {
    private HashMap<String, String> biParams;
    private String biKey = "";
    private int biId = 0;
    private String trace = "";

    public YYBiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        biParams = new HashMap<>();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.7f);
                break;
            default:
                setAlpha(1f);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnClickListener(AdLoadCallback clickListener) {
        // Each click first reports, then passes the view and the click URL ("" when reporting is
        // off) to the callback.
        setOnClickListener(v -> dispatchClick(clickListener, v));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text instanceof SpannableStringBuilder
                || text instanceof SpannedString
                || text instanceof SpannableString) {
            super.setText(text, type);
        } else {
            // Any text other than the three spanned types is passed through as given.
            super.setText(text, type);
        }
    }

    private void dispatchClick(AdLoadCallback clickListener, View v) {
        clickListener.onClick(v, reportClick());
    }

    /**
     * Params are merged into the existing map, so keys from earlier calls stay unless overwritten.
     * A null map leaves the map unchanged.
     */
    public void setBiInfo(String biKey, int id, String trace, Map<String, String> biParams) {
        this.biKey = biKey;
        this.trace = trace;
        this.biId = id;
        if (biParams != null) {
            this.biParams.putAll(biParams);
        }
    }

    public void setBiInfoAndShow(String biKey, int id, String trace, Map<String, String> biParams) {
        setBiInfo(biKey, id, trace, biParams);
        reportShow();
    }

    /**
     * Returns "" without reporting when there is no key. Otherwise it reports a click and returns
     * the URL built from the same fields, with the id turned into a string by concatenation.
     */
    public String reportClick() {
        if (TextUtils.isEmpty(biKey)) {
            return "";
        }
        EventTracker.getInstance().report(biKey, "click", EventTracker.getInstance().buildParams(biId, trace, biParams));
        return EventTracker.getInstance().buildClickUrl(trace, biKey, "" + biId, biParams);
    }

    /**
     * Sends a "show" event with the stored fields, and does nothing when the key is empty or null.
     */
    public void reportShow() {
        if (TextUtils.isEmpty(biKey)) {
            return;
        }
        EventTracker.getInstance().report(biKey, "show", EventTracker.getInstance().buildParams(biId, trace, biParams));
    }
}
