/*
 * Connects one ViewPager to an IndicatorNavigator so that a MagicIndicator follows the pager.
 * attach registers the indicator at the pager's current item and forwards every page-change
 * callback unchanged.
 */
package app.pager.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerBinder {
    public ViewPager viewPager;
    public IndicatorNavigator navigator = new IndicatorNavigator();

    /**
     * The binder is not returned; the listener added to the pager holds it and its navigator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerBinder binder = new ViewPagerBinder();
        binder.attach(magicIndicator, viewPager);
    }

    /**
     * Each call adds another listener to the pager, so attaching twice to one pager forwards every
     * event twice.
     */
    public void attach(final MagicIndicator magicIndicator, ViewPager viewPager) {
        this.viewPager = viewPager;
        navigator.bindIndicator(magicIndicator, viewPager.getCurrentItem());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
            }
        });
    }
}
