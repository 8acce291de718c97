/*
 * A FlexboxLayoutManager whose line count is capped by the maxLines field. setMaxLine only stores
 * the value, getMaxLine always returns -1, and getFlexLinesInternal removes the lines past the cap
 * from the list it returns. Unlike the layout version, nothing reads a starting limit, so the cap
 * stays off at -1 until it is set.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexBoxLayoutMaxLinesManager extends FlexboxLayoutManager {
    public int maxLines = -1;

    public FlexBoxLayoutMaxLinesManager(Context context) {
        super(context);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int flexLinesSize = flexLines.size();
        // Zero or a negative value means no cap. With maxLines 1 and 3 lines, only the first line
        // is left.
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
