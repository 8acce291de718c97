/*
 * Turns a RelativeLayout into a nested-scrolling parent, so a scrolling child can be overscrolled
 * to pull in a header from above or a footer from below. A float offset tracks the pull. It is
 * positive for the header and negative for the footer, and it is clamped to their measured
 * heights. The nested scroll callbacks update the offset, and scrollTo shows it either by
 * scrolling the whole layout or by translating only the header and footer. Releasing the touch
 * past 80% of a height, with the matching flag set, enters REFRESH or LOAD_MORE and holds the pull
 * until finish() animates it back to zero; otherwise it animates back at once.
 */
package com.zenvorio.common.ui.view.jelly;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.evveza.common.R;

import java.util.ArrayList;

import app.base.ui.widget.jelly.listener.JellyListener;
import app.base.ui.widget.view.creator.ViewCreator;

public class JellyLayout extends RelativeLayout implements NestedScrollingParent2 {

    /**
     * Length in milliseconds of the animation that returns the offset to zero.
     */
    private static final int PULL_DURATION = 140;
    private static final int STYLE_UI = 1;
    private static final int STYLE_DEFAULT = 0;
    /**
     * Last coordinates passed to scrollTo, kept so listeners hear only about real changes.
     */
    private int lastScrollY;
    private int lastScrollX;
    /**
     * Any value other than STYLE_DEFAULT makes scrollTo move only the header and footer by
     * translation; STYLE_DEFAULT scrolls the whole layout.
     */
    private int jellyStyle = STYLE_UI;

    public ArrayList<OnScrollChangeListener> scrollListeners;
    private View nestedScrollTarget;
    private ViewCreator headerCreator, footerCreator;
    public RelativeLayout headerLayout;
    private RelativeLayout footerLayout;
    /**
     * Refreshed on every layout from the wrappers' heights; they bound the offset and set how far
     * each wrapper is hidden.
     */
    private int headerHeight = 0, footerHeight = 0;
    private JellyListener jellyListener;
    /**
     * States above SCROLL (REFRESH, LOAD_MORE, RESET) make the pre-scroll and scroll callbacks
     * return early, which freezes the pull until the state is back to NORMAL.
     */
    private JellyState state = JellyState.NORMAL;
    public boolean refreshEnabled = false;
    public boolean loadMoreEnabled = false;
    /*下拉刷新的偏移量*/
    private float offset = 0;

    public interface OnScrollChangeListener {
        void onScrollChange(View view, int x, int y, int oldx, int oldy);
    }

    public JellyLayout(Context context) {
        super(context);
        init(context, null);
    }

    public JellyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JellyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Does nothing when the state is unchanged, so onRefresh and onLoadMore fire once per entry
     * into those states; the listener gets the new state first and the previous one second.
     */
    private void setState(JellyState state) {
        if (this.state != state) {
            JellyState temp = this.state;
            this.state = state;

            if (jellyListener != null) {
                jellyListener.onStateChanged(state, temp);
                if (state == JellyState.REFRESH) {
                    jellyListener.onRefresh();
                }
                if (state == JellyState.LOAD_MORE) {
                    jellyListener.onLoadMore();
                }
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JellyLayout);
            // Only an explicit uiStyle equal to STYLE_DEFAULT switches the style; a missing or
            // different value keeps STYLE_UI.
            if (a.getInt(R.styleable.JellyLayout_uiStyle, STYLE_UI) == STYLE_DEFAULT) {
                jellyStyle = STYLE_DEFAULT;
            }
            a.recycle();
        }

        headerLayout = new RelativeLayout(context);
        footerLayout = new RelativeLayout(context);

        // Both wrappers wrap their content, so their heights come from whatever the creators add;
        // the footer is pinned to the bottom edge.
        LayoutParams headerLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(headerLayout, headerLP);

        LayoutParams footerLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(footerLayout, footerLP);
    }


    /**
     * Runs on each animation frame; the state drops to NORMAL only when the animated value reaches
     * exactly 0, which lets nested scrolling move the pull again.
     */
    private void applyAnimatedOffset(ValueAnimator animation) {
        offset = (float) animation.getAnimatedValue();
        scrollTo(0, (int) -offset);
        if (offset == 0) {
            setState(JellyState.NORMAL);
        }
    }

    private void animateBack() {
        // RESET is set first so its value blocks the scroll callbacks during the animation, and a
        // listener sees RESET even when there is nothing to animate.
        setState(JellyState.RESET);
        if (offset == 0) {
            setState(JellyState.NORMAL);
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offset, 0);
        valueAnimator.setDuration(PULL_DURATION);
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        valueAnimator.addUpdateListener(animation -> {
            applyAnimatedOffset(animation);
        });
        valueAnimator.start();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollTarget = target;
        // Only an axes value of exactly vertical is accepted, so a scroll that reports both axes
        // is refused.
        return ViewCompat.SCROLL_AXIS_VERTICAL == axes;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Returns before setState, so a held refresh or load-more is not turned back into SCROLL.
        if (state.value > JellyState.SCROLL.value) return;
        setState(JellyState.SCROLL);
        /**
         * 向上传递
         */
        if (offset != 0 && offset > 0 && dy > 0) {
            // With the header pulled and the finger moving up, the parent eats the motion to close
            // the pull before the child scrolls; e.g. offset 30 and dy 50 consume 30 and zero the
            // offset.
            if (offset - dy < 0) {
                consumed[1] = (int) offset;
                offset = 0;
            } else {
                consumed[1] = dy;
                offset -= dy;
            }
        }
        // Same for a footer pull (negative offset) with the finger moving down; consumed[1] stays
        // negative, like dy.
        if (offset < 0 && dy < 0) {
            if (offset - dy > 0) {
                consumed[1] = (int) offset;
                offset = 0;
            } else {
                consumed[1] = dy;
                offset -= dy;
            }
        }
        if (offset > headerHeight) offset = headerHeight;//最大高度
        if (offset < -footerHeight) offset = -footerHeight;
        scrollTo(0, (int) -offset);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (state.value > JellyState.SCROLL.value) return;
        // Only touch-driven overscroll grows the pull; fling momentum, which arrives as
        // TYPE_NON_TOUCH, is ignored.
        if (type != ViewCompat.TYPE_TOUCH) return;
        // Resistance grows toward the limit: with headerHeight 200 and offset 100 the factor is
        // 0.5, so an unconsumed dy of -20 raises the offset only to 110.
        float factor = 1f;
        if (offset > 0) {
            factor = 1 - offset / headerHeight;
        }
        if (offset < 0) {
            factor = 1 - offset / -footerHeight;
        }
        // dyUnconsumed is negative when the child sits at its top and the finger moves down, so
        // subtracting it raises the offset.
        offset = offset - dyUnconsumed * factor;
        if (offset > headerHeight) offset = headerHeight;//最大高度
        if (offset < -footerHeight) offset = -footerHeight;
        scrollTo(0, (int) -offset);
    }

    @Override
    public void onStopNestedScroll(@NonNull final View target, int type) {
        nestedScrollTarget = target;
        if (type == ViewCompat.TYPE_TOUCH) {
            // Thresholds are 80% of the measured height; e.g. a 150-pixel header must be pulled
            // past 120. Entering REFRESH or LOAD_MORE leaves the offset in place.
            if (offset > headerHeight * 8.0F / 10.0F && refreshEnabled) {
                //回调事件
                setState(JellyState.REFRESH);
            } else if (offset < -footerHeight * 8.0F / 10.0F && loadMoreEnabled) {
                setState(JellyState.LOAD_MORE);
            } else {
                animateBack();
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, child != headerLayout || child != footerLayout ? 0 : index, params);
    }


    public JellyState getState() {
        return state;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Heights are read after the children are laid out; in NORMAL the header is moved up and
        // the footer down by their own heights, so both sit out of view.
        headerHeight = headerLayout.getHeight();
        footerHeight = footerLayout.getHeight();
        if (state == JellyState.NORMAL) {
            headerLayout.setTranslationY(-headerHeight);
            footerLayout.setTranslationY(footerHeight);
        }

    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void scrollTo(int x, int y) {
        // y is the negated offset, so a header pull scrolls the layout to a negative y.
        if (jellyStyle == STYLE_DEFAULT) {
            super.scrollTo(x, y);
        } else {
            // Positive y means a footer pull, and the footer rises from its hidden spot by y.
            // Otherwise the header moves down (headerHeight 150 and y -60 give -90) and the footer
            // returns out of view.
            if (y > 0) { //加载更多
                footerLayout.setTranslationY(footerHeight - y);
            } else { //刷新
                headerLayout.setTranslationY(-headerHeight - y);
                footerLayout.setTranslationY(footerHeight);
            }
        }

        // The new pair is passed first and the old pair after.
        if (lastScrollX != x || lastScrollY != y) {
            int oldX = lastScrollX;
            int oldY = lastScrollY;
            lastScrollX = x;
            lastScrollY = y;
            if (scrollListeners != null) {
                for (int i = 0; i < scrollListeners.size(); i++) {
                    scrollListeners.get(i).onScrollChange(this, lastScrollX, lastScrollY, oldX, oldY);
                }

            }
        }
    }

    /**
     * The value is not checked: 0 selects whole-layout scrolling and any other value selects
     * translation mode.
     */
    public void setJellyStyle(int style) {
        this.jellyStyle = style;
    }

    public void addScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        // Null and already registered listeners are ignored; the list is created on first use.
        if (onScrollChangeListener == null) return;
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        } else {
            if (scrollListeners.contains(onScrollChangeListener)) return;
        }
        scrollListeners.add(onScrollChangeListener);
    }

    public JellyLayout setFooterCreator(ViewCreator footerCreator) {
        this.footerCreator = footerCreator;
        if (footerCreator != null) {
            // The creator receives footerLayout as the parent for its view, which is then
            // appended; the footer height takes effect on the next layout.
            View content = footerCreator.createView(footerLayout);
            footerLayout.addView(content);
        }
        return this;
    }

    public void finish() {
        // Ends a held refresh or load-more by animating the pull back to zero through RESET to
        // NORMAL.
        animateBack();
    }

    public JellyLayout setHeaderCreator(ViewCreator headerCreator) {
        this.headerCreator = headerCreator;
        if (headerCreator != null) {
            // Same as for the footer: the created view is appended to headerLayout, whose height
            // sets the pull limit.
            View content = headerCreator.createView(headerLayout);
            headerLayout.addView(content);
        }
        return this;
    }

    public JellyLayout setLoadMoreEnabled(boolean loadMoreEnable) {
        this.loadMoreEnabled = loadMoreEnable;
        return this;
    }

    public JellyLayout setJellyListener(JellyListener jellyListener) {
        this.jellyListener = jellyListener;
        return this;
    }

    public JellyLayout setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

}
