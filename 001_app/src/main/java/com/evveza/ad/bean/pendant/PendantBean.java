package com.evveza.ad.bean.pendant;

import java.io.Serializable;

/**
 * The pendant an ad network attaches to an ad: a small widget with a line of text.
 */
public class PendantBean implements Serializable {
    public WidgetInfo widget_info;

    public static class WidgetInfo implements Serializable {
        public String text;
    }
}
