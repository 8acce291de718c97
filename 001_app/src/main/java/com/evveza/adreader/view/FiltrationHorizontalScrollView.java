package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;

import java.util.List;

/**
 * One filter row of the book vault: the options of a condition side by side, the chosen one
 * selected. A tap chooses an option and tells the listener.
 */
public class FiltrationHorizontalScrollView extends HorizontalScrollView {

    public interface OnChooseListener {
        void onChoose(int chosePosition, BookVaultConditionDataBean.Item chooseItem, int itemPosition,
                      int lastChosePosition, String chooseType);
    }

    private final LinearLayout container;
    private int chosePosition = -1;

    public FiltrationHorizontalScrollView(Context context) {
        this(context, null);
    }

    public FiltrationHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrationHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(BookVaultConditionDataBean bean, String choseKey, OnChooseListener listener) {
        container.removeAllViews();
        List<BookVaultConditionDataBean.Item> items = bean.getList();
        if (items == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        chosePosition = -1;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            BookVaultConditionDataBean.Item item = items.get(i);
            TextView option = new TextView(getContext());
            option.setText(item.getName());
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding / 2, padding, padding / 2);
            if (item.getKey() != null && item.getKey().equals(choseKey)) {
                chosePosition = i;
                option.setSelected(true);
            }
            option.setOnClickListener(v -> choose(position, item, bean.getChoseKey(), listener));
            container.addView(option);
        }
    }

    private void choose(int position, BookVaultConditionDataBean.Item item, String chooseType, OnChooseListener listener) {
        int last = chosePosition;
        chosePosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onChoose(position, item, position, last, chooseType);
        }
    }
}
