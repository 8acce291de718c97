/*
 * A FlexboxLayout that handles its own line limit. The constructor moves the limit read by the
 * parent into maxLines and sets the parent's limit to -1, so the parent never applies it. Later
 * flex line lists are cut to maxLines in getFlexLinesInternal, and getMaxLine always reports no
 * limit.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {
    private int maxLines = -1;

    public FlexBoxLayoutMaxLines(Context context) {
        this(context, null);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setMaxLine is overridden, so this stores the parent's value in maxLines, while the super
        // call below resets only the parent's value.
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int flexLinesSize = flexLines.size();
        if (maxLines > 0 && flexLinesSize > maxLines) {
            flexLines.subList(maxLines, flexLinesSize).clear();
        }
        return flexLines;
    }

    @Deprecated
    @Override
    public int getMaxLine() {
        return -1;
    }

    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLine(int maxLine) {
        this.maxLines = maxLine;
    }
}
