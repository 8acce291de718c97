package com.evveza.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.WithdrawItemListener;

/**
 * The chapter-end cash withdrawal: a tip line above one {@link RewardWithdrawItem} per amount.
 */
public class RewardWithdrawView extends LinearLayout {
    private final TextView tipsText;
    private final LinearLayout itemRow;
    private final List<RewardWithdrawItem> items = new ArrayList<>();
    private WithdrawItemListener listener;
    private int accentColor = 0xFFF26F2A;

    public RewardWithdrawView(Context context) {
        this(context, null);
    }

    public RewardWithdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tipsText = new TextView(context);
        tipsText.setGravity(Gravity.CENTER);
        addView(tipsText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(itemRow, rowParams);
    }

    public void setOnWithdrawItemClickListener(WithdrawItemListener listener) {
        this.listener = listener;
    }

    /**
     * One item per amount, in cents; null or empty shows none.
     */
    public void setCheckpoints(List<Integer> checkpoints) {
        itemRow.removeAllViews();
        items.clear();
        if (checkpoints == null) {
            return;
        }
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < checkpoints.size(); i++) {
            RewardWithdrawItem item = new RewardWithdrawItem(getContext(), i, checkpoints.get(i));
            item.setAccentColor(accentColor);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onWithdrawItem((RewardWithdrawItem) v);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(margin, 0, margin, 0);
            itemRow.addView(item, params);
            items.add(item);
        }
    }

    public void setItemStatuses(List<Integer> statuses) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setState(statuses != null && i < statuses.size() ? statuses.get(i) : 0);
        }
    }

    public void setRewardTips(CharSequence tips) {
        tipsText.setText(tips);
    }

    public void applyTheme(int skin, int textColor, int tipColor, boolean night) {
        tipsText.setTextColor(tipColor);
        accentColor = night ? 0xFF712903 : tipColor;
        for (RewardWithdrawItem item : items) {
            item.setAccentColor(accentColor);
        }
    }
}
