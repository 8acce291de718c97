package com.evveza.adreader.ui.main.rankList.newversion.redio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of radio-like tabs. setTabs shows the titles; a tap selects a tab and reports its title and
 * value.
 */
public class TabControlView extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(String title, String value);
    }

    private OnTabSelectListener listener;
    private String[] titles = new String[0];
    private String[] values = new String[0];
    private int selectedIndex = -1;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabs(String[] titles, String[] values) {
        this.titles = titles;
        this.values = values == null ? new String[0] : values;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index, true));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (selectedIndex >= 0 && selectedIndex < titles.length) {
            select(selectedIndex, false);
        }
    }

    public void setSelectedIndex(int index) {
        select(index, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify && listener != null && index >= 0 && index < values.length) {
            listener.onTabSelected(titles[index], values[index]);
        }
    }
}
