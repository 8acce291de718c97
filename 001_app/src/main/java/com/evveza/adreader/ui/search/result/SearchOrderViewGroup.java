/*
 * Shows sort options as an overlay and tracks which one is selected. bind takes the option list,
 * makes its first entry both the default and the current choice, and adds one SingleOrderView per
 * option. Picking an option updates the selected key, text and params, tells the listener and
 * hides the overlay. Tapping the background hides it and reports a dismissal instead. reset
 * restores the default key and text and redraws the selection.
 */
package com.evveza.adreader.ui.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;

import java.util.HashMap;

import app.reader.history.SortOptionsResponse;

/**
 * 排序选择popup
 */
public class SearchOrderViewGroup extends FrameLayout {
    private ViewGroup orderContainer;
    public String selectedKey; // 当前选中key
    public String selectedText; // 当前选中文案
    private String defaultKey; // 默认选中key

    public String defaultText; // 默认选中文案

    /**
     * Holds at most one entry, the group's sortKey mapped to the chosen label; each pick replaces
     * it, and reset leaves it untouched.
     */
    public HashMap<String, String> selectedParams = new HashMap<>(); // 选择排序参数

    public SearchOrderViewGroup(Context context) {
        this(context, null);
    }

    public SearchOrderViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_order_view_group, this);
        orderContainer = findViewById(R.id.order_view_group_layout);
        // A tap on this view that no option consumes closes the overlay.
        this.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * The listener receives the option key, while selectedParams stores the label. Option views
     * are not redrawn here; they update only when refreshViews or reset is called.
     */
    private void onOrderSelected(SortOptionsResponse.OrderGroup.OrderOption option, SortOptionsResponse.OrderGroup filterGroup, View v, String tag) {
        this.selectedKey = option.key;
        selectedParams.clear();
        selectedParams.put(filterGroup.sortKey, option.label);
        selectedText = option.label;
        if (orderSelectListener != null) {
            orderSelectListener.onOrderChanged(option.key);
        }
        this.setVisibility(View.GONE);
    }

    // 根据当前key刷新界面 某一项被选中状态
    public void refreshViews() {
        int childCount = orderContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            SingleOrderView view = (SingleOrderView) orderContainer.getChildAt(i);
            view.updateSelected(selectedKey);
        }
    }

    private OrderViewStateListener orderSelectListener;

    public void setOrderViewStateListener(OrderViewStateListener listener) {
        this.orderSelectListener = listener;
    }

    public interface OrderViewStateListener {
        void onOrderChanged(String selectKey); // 选中key 改变

        void onDismiss(); // 关闭排序弹窗
    }

    private void onCloseClick(View v) {
        this.setVisibility(GONE);
        if (this.orderSelectListener != null) {
            this.orderSelectListener.onDismiss();
        }
    }

    public void bind(SortOptionsResponse.OrderGroup orderGroup, String trace) {
        // Needs at least one item, since the first item becomes both the default and the current
        // selection.
        this.selectedKey = defaultKey = orderGroup.items.get(0).key;
        this.selectedText =  orderGroup.items.get(0).label;
        this.defaultText = orderGroup.items.get(0).label;

        for (SortOptionsResponse.OrderGroup.OrderOption option : orderGroup.items) {
            SingleOrderView orderView = new SingleOrderView(getContext());
            orderView.setOrderView(option);
            orderView.updateSelected(selectedKey);
            orderView.setBiInfo("40-4-6", option.biPosition, trace, new HashMap<>());
            // Each click listener captures its own option and the group, so no index lookup is
            // needed on click.
            orderView.setOnClickListener((v, tag) -> onOrderSelected(option, orderGroup, v, tag));
            orderContainer.addView(orderView);
        }
    }

    public void reset() {
        // The key is restored and the views redrawn before the text is reset.
        this.selectedKey = defaultKey;
        refreshViews();
        this.selectedText = defaultText;
    }

}
