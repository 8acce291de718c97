package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can be kept from swiping (e.g. in edit mode) and that opens on a default page
 * once its adapter is set.
 */
public class AutoViewPager extends ViewPager {
    private boolean scrollable = true;
    private int defaultItem = -1;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setDefaultItem(int item) {
        defaultItem = item;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && defaultItem >= 0 && defaultItem < adapter.getCount()) {
            setCurrentItem(defaultItem, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
