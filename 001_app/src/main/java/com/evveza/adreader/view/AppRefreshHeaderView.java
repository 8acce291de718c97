package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: a spinner and a line that follows the refresh state. style 1
 * draws it light for dark backgrounds, 0 (the default) dark.
 */
public class AppRefreshHeaderView extends SimpleComponent implements RefreshHeader {
    private final TextView stateText;
    private final ProgressBar progressBar;

    public AppRefreshHeaderView(Context context) {
        this(context, 0);
    }

    public AppRefreshHeaderView(Context context, int style) {
        super(context, null, 0);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        row.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        stateText = new TextView(context);
        stateText.setTextColor(style == 1 ? Color.WHITE : Color.parseColor("#666666"));
        stateText.setPadding(padding, 0, 0, 0);
        row.addView(stateText);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateText.setText("下拉刷新");
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                stateText.setText("下拉刷新");
                progressBar.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                stateText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                stateText.setText("正在刷新…");
                progressBar.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        stateText.setText(success ? "刷新完成" : "刷新失败");
        return 300;
    }
}
