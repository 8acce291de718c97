/*
 * Feeds page position, scroll and selection events to a list of MagicIndicators from two sources.
 * While the user drags, pager events are forwarded as they arrive. When the page changes without a
 * drag, selectPage runs its own ValueAnimator from the old to the new position and sends synthetic
 * scroll events. Both paths share currentPosition, dragging, scrollState and animator, and a drag
 * keeps dragging set until the pager reports idle.
 */
package app.pager.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorNavigator {

    private List<MagicIndicator> indicators = new ArrayList<>();

    private int currentPosition;

    /**
     * Animation length in ms for smooth selection; setScrollDuration changes it for later
     * animations.
     */
    private int duration = 260;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Set by scroll events during a drag and cleared only on SCROLL_STATE_IDLE; while it is set,
     * selectPage does nothing.
     */
    private boolean dragging = false;

    private int scrollState;

    private ValueAnimator animator;

    private void dispatchScrollState(int state) {
        for (MagicIndicator item : indicators) {
            item.onPageScrollStateChanged(state);
        }
    }

    private void notifyIndicatorsScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void notifyPageSelected(int position) {
        for (MagicIndicator item : indicators) {
            item.onPageSelected(position);
        }
    }

    /**
     * Reports idle to every indicator and releases the animator once the animation stops.
     */
    private Animator.AnimatorListener animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            animator = null;
        }
    };

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // Example: a value of 2.3 gives position 2 and offset 0.3. The pixel offset is not
            // known here, so 0 is sent.
            int position = (int) value;
            float positionOffset = value - position;
            int positionOffsetPixels = 0;
            // Keep the offset in [0, 1) for negative positions.
            if (value < 0) {
                // Example: -0.4 truncates to 0 with offset -0.4, and becomes position -1 with
                // offset 0.6.
                position--;
                positionOffset += 1.0f;
            }
            notifyIndicatorsScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

    public void bindIndicator(MagicIndicator indicator, int initCurrentItem) {
        indicators.add(indicator);
        // Each binding resets currentPosition, so the start item of the last bound indicator wins.
        currentPosition = initCurrentItem;
        indicator.onPageSelected(initCurrentItem);
    }

    public void setCurrentItem(int item) {
        selectPage(item, true);
    }

    public void selectPage(int currentItem, boolean smoothScroll) {
        if (dragging) {
            return;
        }
        // Re-selecting the current position does nothing.
        if (currentPosition == currentItem) {
            return;
        }

        if (smoothScroll) {
            // SETTLING is sent only when starting from rest, not when a running animation is
            // retargeted.
            if (animator == null || !animator.isRunning()) {
                dispatchScrollState(ViewPager.SCROLL_STATE_SETTLING);
            }
            notifyPageSelected(currentItem);
            float currentPositionOffset = currentPosition;
            // Retargeting starts from where the running animation is: going from 0 to 3,
            // interrupted at 1.5 by a request for 1, the new run goes from 1.5 to 1.
            if (animator != null) {
                currentPositionOffset = (float) animator.getAnimatedValue();
                animator.cancel();
                animator = null;
            }
            animator = new ValueAnimator();
            animator.setFloatValues(currentPositionOffset, currentItem);
            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animatorEndListener);
            animator.setInterpolator(interpolator);

            animator.setDuration(duration);
            animator.start();
        } else {
            notifyPageSelected(currentItem);
            // A still-running animation is first reported at currentPosition, then everything
            // settles at the target with offset 0.
            if (animator != null && animator.isRunning()) {
                notifyIndicatorsScrolled(currentPosition, 0.0f, 0);
            }
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);

            notifyIndicatorsScrolled(currentItem, 0.0f, 0);
        }
        // Becomes the base position for the next animation or jump.
        currentPosition = currentItem;
    }

    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            dragging = false;
        }

        dispatchScrollState(state);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero offset means the pager rests on a page, so currentPosition follows it.
        if (positionOffset == 0.0f && positionOffsetPixels == 0) {
            currentPosition = position;
        }

        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
            notifyIndicatorsScrolled(position, positionOffset, positionOffsetPixels);
        } else if (dragging && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            notifyIndicatorsScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // During a drag the pager's selection is passed straight through; otherwise it goes
        // through the smooth animation path.
        if (dragging) {
            notifyPageSelected(position);
            currentPosition = position;
        } else {
            setCurrentItem(position);
        }
    }

    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the default accelerate-decelerate curve.
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }

}
