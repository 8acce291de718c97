/*
 * A button that reports show and click events through EventTracker, using the key, id, trace and
 * params stored by setBiInfo. The AdLoadCallback listener receives the click URL that reportClick
 * builds. An empty or null key turns reporting off.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.stat.bi.EventTracker;
import app.reader.ad.listener.AdLoadCallback;

public class YYButton extends AppCompatButton {
    private HashMap<String, String> biParams;
    private String biKey = "";
    private int biId = 0;
    private String trace = "";

    public YYButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        biParams = new HashMap<>();
    }

    public void setOnClickListener(AdLoadCallback clickListener) {
        // Each click reports first, then calls the callback with the view and the click URL, or ""
        // when reporting is off.
        setOnClickListener(v -> dispatchClick(clickListener, v));
    }

    private void dispatchClick(AdLoadCallback clickListener, View v) {
        clickListener.onClick(v, reportClick());

    }

    /**
     * Params merge into the existing map, so earlier keys persist unless overwritten, and a null
     * map adds nothing.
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
     * Returns "" with no report when the key is empty. Otherwise it sends a click event and
     * returns the URL built from the same fields.
     */
    public String reportClick() {
        if (TextUtils.isEmpty(biKey)) {
            return "";
        }
        EventTracker.getInstance().report(biKey, "click", EventTracker.getInstance().buildParams(biId, trace, biParams));
        return EventTracker.getInstance().buildClickUrl(trace, biKey, "" + biId, biParams);
    }

    /**
     * Reports "show" only when a key is set.
     */
    public void reportShow() {
        if (TextUtils.isEmpty(biKey)) {
            return;
        }
        EventTracker.getInstance().report(biKey, "show", EventTracker.getInstance().buildParams(biId, trace, biParams));
    }
}
