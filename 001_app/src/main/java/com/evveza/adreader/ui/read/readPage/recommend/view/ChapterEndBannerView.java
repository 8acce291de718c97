package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.service.api.action.ActionUrl;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.stat.bi.EventTracker;

/**
 * The chapter-end banner that leads to the welfare page. bindData shows it for a banner config;
 * a tap reports the click and opens the welfare page with this book's trace.
 */
public class ChapterEndBannerView extends FrameLayout {
    private TextView titleText;
    private String trace = "";
    private int bookId;
    private ChapterEndTaskCfg.DataBean config;

    public ChapterEndBannerView(Context context) {
        this(context, null);
    }

    public ChapterEndBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterEndBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_chapter_end_banner, this, true);
        titleText = findViewById(R.id.chapter_end_banner_title);
        setOnClickListener(v -> onBannerClick());
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void bindData(ChapterEndTaskCfg.DataBean config) {
        this.config = config;
        setVisibility(config == null ? GONE : VISIBLE);
    }

    public void updateTheme(int skin, int textColor, boolean night) {
        titleText.setTextColor(textColor);
        setAlpha(night ? 0.7f : 1f);
    }

    private void onBannerClick() {
        if (config == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        EventTracker.getInstance().report("12-50-1", "click", EventTracker.getInstance().buildParams(config.id, trace, params));
        com.evveza.adreader.activity.WebViewActivity.showWithTrace(getContext(), ActionUrl.URL_BENEFIT, "benefit", "",
                trace);
    }
}
