/*
 * Renders one filter group as a title plus a grid of checkable option labels, three per row, and
 * turns the checked ones into request parameters. bind must run first: it stores the group, sets
 * the choice limit and adds one YYCheckedTextView per option to groupLayout, in option order. Taps
 * go through onItemClick, which applies single choice or capped multiple choice and then recolours
 * every option through updateTextColors. getChoiceMap and reset later walk the same children, and
 * getChoiceMap relies on child i matching option i.
 */
package com.evveza.adreader.ui.search.result;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYCheckedTextView;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import app.reader.history.SortOptionsResponse;
import app.core.JsonUtil;

/**
 * 单选多选
 */
public class FiltrateChoiceView extends LinearLayout {

    private ViewGroup groupLayout; // 布局
    private TextView titleView;

    /**
     * A value above 1 switches to multiple choice capped at that count; 1 or less means single
     * choice, where a tap replaces the previous pick.
     */
    private int maxChoiceCount = 1; // 最多几个

    public FiltrateChoiceView(Context context) {
        this(context, null);
    }

    public FiltrateChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_filtrate_choice_view_group, this);
        // The empty click listener makes this view consume taps that land between the options.
        this.setOnClickListener(v -> {
        });
        titleView = findViewById(R.id.filtrate_choice_title);
        groupLayout = findViewById(R.id.filtrate_choice_group);
    }

    /**
     * In multiple-choice mode an unchecked option is checked only while under the cap, and a
     * checked one just unchecks. In single mode all options are cleared first and the tapped one
     * toggles, so tapping the current pick leaves nothing selected. reportClick fires on every
     * single-mode tap, but in multiple mode only when a new check is accepted.
     */
    private void onItemClick(YYCheckedTextView checkedTextView, View v) {
        boolean oldCheck = checkedTextView.isChecked();
        if (maxChoiceCount > 1) {
            if (!oldCheck) {
                if (canSelectMore()) {
                    checkedTextView.reportClick();
                    checkedTextView.setChecked(true);
                }
            } else {
                checkedTextView.setChecked(false);
            }
        } else {
            clearChecked();
            checkedTextView.reportClick();
            checkedTextView.setChecked(!oldCheck);
        }
        updateTextColors();
    }

    // 是否还能选择
    private boolean canSelectMore() {
        // Single choice never blocks, because onItemClick clears the other options first.
        if (maxChoiceCount <= 1) {
            return true;
        }
        int count = 0;
        int childCount = groupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (((CheckedTextView) groupLayout.getChildAt(i)).isChecked()) {
                count++;
            }
        }
        // With a cap of 3 and three options checked, count equals the cap and further picks are
        // refused.
        return count < maxChoiceCount;
    }

    private void clearChecked() {
        int childCount = groupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((CheckedTextView)groupLayout.getChildAt(i)).setChecked(false);
        }
    }

    /**
     * Once the cap is reached, unchecked options turn to the C5C5C5 colour so they read as locked;
     * checked options always use white text.
     */
    private void updateTextColors() {
        boolean stillSelect = canSelectMore();
        int childCount = groupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckedTextView childView = (CheckedTextView) groupLayout.getChildAt(i);
            if (!childView.isChecked()) {
                if (stillSelect) {
                    childView.setTextColor(getResources().getColor(R.color.black666));
                } else {
                    childView.setTextColor(getResources().getColor(R.color.color_C5C5C5));
                }
            } else {
                childView.setTextColor(getResources().getColor(R.color.color_white));
            }
        }
    }

    /**
     * Group from the last bind; getChoiceMap reads its key, and reads its options by child index.
     */
    private SortOptionsResponse.FilterGroup choiceBean;

    // 获取选择字段map
    public HashMap<String, String> getChoiceMap() {
        // Joins the values of checked options with commas: if options 0 and 2 are checked with
        // values x and z, the result maps the group key to "x,z". With nothing checked, the map is
        // empty.
        StringBuilder selectedBuilder = new StringBuilder();
        int childCount = groupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (((CheckedTextView) groupLayout.getChildAt(i)).isChecked()) {
                selectedBuilder.append(choiceBean.options.get(i).value).append(",");
            }
        }
        HashMap<String, String> fieldMap = new HashMap<>();
        if (selectedBuilder.length() < 1) {
            return fieldMap;
        }
        // Removes the trailing comma left by the loop.
        String values = selectedBuilder.toString().substring(0, selectedBuilder.length() - 1);
        fieldMap.put(choiceBean.key, values);
        return fieldMap;
    }

    /**
     * Each call adds a fresh set of option views to whatever groupLayout already holds.
     */
    public void bind(SortOptionsResponse.FilterGroup choiceBean, String trace) {
        maxChoiceCount = choiceBean.maxCount;
        this.choiceBean = choiceBean;
        int mLayoutWidth;
        int mLayoutHeight;
        int columnSpace;
        // Both branches set the same item size and row gap. They differ only in the title text
        // and, for single choice, an extra top margin on the title.
        if (maxChoiceCount > 1) { // 多选
            titleView.setText(choiceBean.title + "(最多选" + maxChoiceCount + "个)");
            mLayoutWidth = JsonUtil.dp(96);
            mLayoutHeight = JsonUtil.dp(30);
            columnSpace = JsonUtil.dp(15);
        } else { // 单选
            // LayoutParams here is LinearLayout's, so the cast needs the title's parent to be a
            // LinearLayout.
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = JsonUtil.dp(12);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(choiceBean.title);
            mLayoutWidth = JsonUtil.dp(96);
            mLayoutHeight = JsonUtil.dp(30);
            columnSpace = JsonUtil.dp(15);
        }
        Context context = getContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int leftPadding = JsonUtil.dp(20);
        int rightPadding = JsonUtil.dp(20);
        int layoutSpaceWidth = screenWidth - leftPadding - rightPadding;
        int column = 3; // 一行有几个
        // Splits the leftover width across the two gaps between three items. With 1000 units free
        // and items 288 wide, leftMargin is (1000 - 864) / 2 = 68, so the columns start at 0, 356
        // and 712.
        int leftMargin = (layoutSpaceWidth - mLayoutWidth * column) / (column - 1);

        int left2 = leftMargin + mLayoutWidth;
        int left3 = leftMargin * 2 + mLayoutWidth * 2;
        int topMargin = JsonUtil.dp(20);
        int index = 0;
        for (SortOptionsResponse.FilterGroup.FilterOption option : choiceBean.options) {
            // The context is cast to Activity to get its inflater, so this view must be created
            // with an Activity context.
            YYCheckedTextView textView = (YYCheckedTextView) ((Activity)context).getLayoutInflater().inflate(R.layout.search_filtrate_choice_textview, null);
            textView.setText(option.label);

            HashMap<String, String> filterKeyMap = new HashMap<>();
            filterKeyMap.put("filterkey", this.choiceBean.key);
            textView.setBiInfo("40-4-8", option.biPosition, trace, filterKeyMap);

            textView.setOnClickListener(v -> FiltrateChoiceView.this.onItemClick(textView, v));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLayoutWidth, mLayoutHeight);
            // Margins in FrameLayout params act as absolute offsets. The fifth option (index 4)
            // lands in column 1 of the second row, because topMargin grew by columnSpace plus the
            // item height after index 2.
            int columnIndex = index % column;
            if (columnIndex == 0) {
                layoutParams.setMargins(0, topMargin, 0, 0);
            } else if (columnIndex == 1) {
                layoutParams.setMargins(left2, topMargin, 0, 0);
            } else if (columnIndex == 2) {
                layoutParams.setMargins(left3, topMargin, 0, 0);
                // Only the third column moves down a row, so a partly filled last row keeps the
                // current topMargin.
                topMargin = topMargin + columnSpace + mLayoutHeight;
            }
            index++;
            groupLayout.addView(textView, layoutParams);
        }
    }

    /**
     * Unlike updateTextColors, this sets every option to the default colour, which fits the
     * all-unchecked state just produced.
     */
    public void reset() {
        clearChecked();
        int childCount = groupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckedTextView childView = (CheckedTextView) groupLayout.getChildAt(i);
            childView.setTextColor(getResources().getColor(R.color.black666));
        }
    }

}
