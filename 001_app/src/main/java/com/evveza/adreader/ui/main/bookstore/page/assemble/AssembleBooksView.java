/*
 * Lays out up to three book cover thumbnails as an overlapping stack inside one FrameLayout.
 * initViews creates all three views in every constructor, so they exist before setImageUrl is
 * called. setImageUrl then fills them from a URL array through ImageLoader's rounded-image loader.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.DpUtils;
import app.main.reader.core.image.ImageLoader;

public class AssembleBooksView extends FrameLayout {


    public ImageView secondCover;

    public ImageView firstCover;

    public ImageView thirdCover;

    public AssembleBooksView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Fills covers in order first, second, third; with fewer than three URLs the later views keep
     * whatever image they already had, and extra URLs are ignored.
     */
    public void setImageUrl(String[] imgUrls) {

        if (firstCover == null) {
            return;
        }

        if (imgUrls.length > 0) {
            ImageLoader.loadRoundImage(firstCover, imgUrls[0], 4);
        }

        if (imgUrls.length > 1) {
            ImageLoader.loadRoundImage(secondCover, imgUrls[1], 4);
        }

        if (imgUrls.length > 2) {
            ImageLoader.loadRoundImage(thirdCover, imgUrls[2], 4);
        }
    }

    public void initViews(Context context) {

        // Added first so it sits at the back of the stack; it is the smallest (24×32 dp) and is
        // shifted 22 dp right.
        thirdCover = new ImageView(context);
        thirdCover.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams thirdParams = new LayoutParams(DpUtils.dp2px(24), DpUtils.dp2px(32));
        thirdParams.setMargins(DpUtils.dp2px(22), 0, 0, 0);
        // CENTER_VERTICAL and BOTTOM OR together to the same value as BOTTOM, so this cover and
        // the second one are aligned to the bottom edge.
        thirdParams.gravity = Gravity.CENTER_VERTICAL | Gravity.BOTTOM;
        addView(thirdCover, thirdParams);

        // Middle layer, 31×41 dp, shifted 10 dp right, so it peeks out between the front cover and
        // the back one.
        secondCover = new ImageView(context);
        secondCover.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams secondParams = new LayoutParams(DpUtils.dp2px(31), DpUtils.dp2px(41));
        secondParams.setMargins(DpUtils.dp2px(10), 0, 0, 0);
        secondParams.gravity = Gravity.CENTER_VERTICAL | Gravity.BOTTOM;
        addView(secondCover, secondParams);

        // Added last, so it draws on top; it has no explicit gravity, so FrameLayout puts it at
        // the top-start corner.
        firstCover = new ImageView(context);
        addView(firstCover, new LayoutParams(DpUtils.dp2px(36), DpUtils.dp2px(48)));
        firstCover.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
