package com.evveza.adreader.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * An icon tab of a page indicator: the normal icon, or the selected one while its page is on
 * screen (onSelected, onDeselected), growing and shrinking as a swipe enters or leaves
 * its page.
 */
public class MagicPageImageView extends AppCompatImageView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.9f;
    private final int normalIcon;
    private final int selectedIcon;

    public MagicPageImageView(Context context, int normalIcon, int selectedIcon) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        setImageResource(normalIcon);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setImageResource(selectedIcon);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setImageResource(normalIcon);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        float scale = MIN_SCALE + (1f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        float scale = 1f + (MIN_SCALE - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
