package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.List;

import app.reader.core.ui.store.page.rank.bean.RankLabel;

/**
 * The ranking's label chooser, dropped from the top of the screen over a dimmed background.
 */
public class BookRankLabelPop extends PopupWindow {

    public interface LabelSelectListener {
        void onLabelSelected(int position);
    }

    private final Context context;
    private final FrameLayout root;
    private final LinearLayout labelContainer;
    private final List<RankLabel> labels = new ArrayList<>();
    private LabelSelectListener selectListener;
    private int selectedIndex;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private boolean outsideDismiss;
    private boolean dismissing;

    public BookRankLabelPop(Context context) {
        super(context);
        this.context = context;
        root = new FrameLayout(context);
        labelContainer = new LinearLayout(context);
        labelContainer.setOrientation(LinearLayout.VERTICAL);
        labelContainer.setBackgroundColor(0xFFFFFFFF);
        root.addView(labelContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        root.setOnClickListener(v -> {
            if (outsideDismiss) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    public void setBackgroundColor(int backgroundColor) {
        root.setBackgroundColor(backgroundColor);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
    }

    public void setOutSideDismiss(boolean outsideDismiss) {
        this.outsideDismiss = outsideDismiss;
    }

    public void setOutSideTouchable(boolean outsideTouchable) {
        setOutsideTouchable(outsideTouchable);
    }

    public void setLabels(List<RankLabel> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectListener(LabelSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void showPopupWindow() {
        labelContainer.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = (TextView) View.inflate(context, R.layout.item_rank_label, null);
            label.setText(labels.get(i).name);
            label.setSelected(i == selectedIndex);
            label.setOnClickListener(v -> {
                selectedIndex = position;
                dismiss();
                if (selectListener != null) {
                    selectListener.onLabelSelected(position);
                }
            });
            labelContainer.addView(label);
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, 0);
        if (showAnimation != null) {
            labelContainer.startAnimation(showAnimation);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnimation == null || dismissing || !isShowing()) {
            super.dismiss();
            return;
        }
        dismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.post(BookRankLabelPop.super::dismiss);
                dismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        labelContainer.startAnimation(dismissAnimation);
    }
}
