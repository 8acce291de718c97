package com.evveza.adreader.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import zl.z0.z0.z0.zd.z8.z0.za_2;

/**
 * An icon tab of a page indicator: the normal icon, or the selected one while its page is on
 * screen (z8 selected, z9 deselected), growing and shrinking as a swipe enters (z0) or leaves (za)
 * its page. It is a title of both indicator copies: MagicIndicator's IPagerTitleView (the classify
 * page) and the app's own copy za_2 (the rank list page).
 */
public class MagicPageImageView extends AppCompatImageView implements za_2, IPagerTitleView {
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
    public void z0(int index, int totalCount, float enterPercent, boolean leftToRight) {
        float scale = MIN_SCALE + (1f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void z8(int index, int totalCount) {
        setImageResource(selectedIcon);
    }

    @Override
    public void z9(int index, int totalCount) {
        setImageResource(normalIcon);
    }

    @Override
    public void za(int index, int totalCount, float leavePercent, boolean leftToRight) {
        float scale = 1f + (MIN_SCALE - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        z0(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        za(index, totalCount, leavePercent, leftToRight);
    }
}
