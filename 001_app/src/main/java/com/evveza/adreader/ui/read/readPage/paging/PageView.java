package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one chapter a page at a time. The text is laid out for the view's width and cut into pages
 * of whole lines; a tap on the left third turns back, on the right third forward, and a horizontal
 * swipe turns in its direction. The middle third is handed to the listener (the menu).
 */
public class PageView extends View {
    private static final String TAG = "PageView";

    public interface PageListener {
        void onPrevChapter();

        void onNextChapter();

        void onCenterClick();

        void onPageChanged(int pageIndex, int pageCount);
    }

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<int[]> pages = new ArrayList<>();
    private PageListener pageListener;
    private StaticLayout layout;
    private String title = "";
    private String content = "";
    private int pageIndex;
    private boolean openAtLastPage;
    private int padding;
    private int titleHeight;
    private float downX;
    private float downY;
    private int bgColor = Color.parseColor("#F5EFDC");

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        padding = dp(16);
        textPaint.setTextSize(sp(18));
        titlePaint.setTextSize(sp(22));
        titlePaint.setFakeBoldText(true);
        tipPaint.setTextSize(sp(12));
        setNightMode(false);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setChapter(String title, String content, boolean toLastPage) {
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content.replace("\r\n", "\n");
        this.openAtLastPage = toLastPage;
        this.pageIndex = 0;
        paginate();
        invalidate();
    }

    public void setTextSizeSp(float textSizeSp) {
        int oldPage = pageIndex;
        int oldCount = pages.size();
        textPaint.setTextSize(sp(textSizeSp));
        paginate();
        if (oldCount > 0 && pages.size() > 0) {
            pageIndex = Math.min(pages.size() - 1, oldPage * pages.size() / oldCount);
        }
        notifyPage();
        invalidate();
    }

    public float getTextSizeSp() {
        return textPaint.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public void setNightMode(boolean night) {
        bgColor = night ? Color.parseColor("#1C1C1C") : Color.parseColor("#F5EFDC");
        int textColor = night ? Color.parseColor("#7A7A7A") : Color.parseColor("#333333");
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        tipPaint.setColor(night ? Color.parseColor("#555555") : Color.parseColor("#999999"));
        invalidate();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * The text of the page on screen, e.g. for copying or reading aloud.
     */
    public String getPageText() {
        if (layout == null || pages.isEmpty()) {
            return "";
        }
        int[] range = pages.get(pageIndex);
        return content.substring(layout.getLineStart(range[0]), layout.getLineEnd(range[1] - 1));
    }

    /**
     * Where the text of the page on screen ends, in pixels from the view's top (the chapter-end
     * panel goes below it).
     */
    public int getContentBottom() {
        int top = padding + (pageIndex == 0 ? titleHeight : 0);
        if (layout == null || pages.isEmpty() || pages.get(pageIndex)[1] <= pages.get(pageIndex)[0]) {
            return top;
        }
        int[] range = pages.get(pageIndex);
        return top + layout.getLineBottom(range[1] - 1) - layout.getLineTop(range[0]);
    }

    public boolean nextPage() {
        if (pageIndex < pages.size() - 1) {
            pageIndex++;
            notifyPage();
            invalidate();
            return true;
        }
        if (pageListener != null) {
            pageListener.onNextChapter();
        }
        return false;
    }

    public boolean prevPage() {
        if (pageIndex > 0) {
            pageIndex--;
            notifyPage();
            invalidate();
            return true;
        }
        if (pageListener != null) {
            pageListener.onPrevChapter();
        }
        return false;
    }

    private void notifyPage() {
        if (pageListener != null) {
            pageListener.onPageChanged(pageIndex, pages.size());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paginate();
    }

    private void paginate() {
        pages.clear();
        layout = null;
        int width = getWidth() - padding * 2;
        int height = getHeight() - padding * 2 - dp(24);
        if (width <= 0 || height <= 0) {
            return;
        }
        titleHeight = TextUtils.isEmpty(title) ? 0 : (int) (titlePaint.getFontSpacing() * 2);
        layout = StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.4f)
                .setIncludePad(false)
                .build();
        int lineCount = layout.getLineCount();
        int start = 0;
        while (start < lineCount) {
            int available = pages.isEmpty() ? height - titleHeight : height;
            int top = layout.getLineTop(start);
            int end = start;
            while (end < lineCount && layout.getLineBottom(end) - top <= available) {
                end++;
            }
            if (end == start) {
                end = start + 1;
            }
            pages.add(new int[]{start, end});
            start = end;
        }
        if (pages.isEmpty()) {
            pages.add(new int[]{0, 0});
        }
        if (openAtLastPage) {
            pageIndex = pages.size() - 1;
            openAtLastPage = false;
        }
        pageIndex = Math.max(0, Math.min(pageIndex, pages.size() - 1));
        notifyPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (layout == null || pages.isEmpty()) {
            return;
        }
        int[] range = pages.get(pageIndex);
        float y = padding;
        if (pageIndex == 0 && titleHeight > 0) {
            y += -titlePaint.ascent();
            canvas.drawText(title, padding, y, titlePaint);
            y = padding + titleHeight;
        }
        int top = layout.getLineTop(range[0]);
        for (int line = range[0]; line < range[1]; line++) {
            float baseline = y + layout.getLineBaseline(line) - top;
            canvas.drawText(content, layout.getLineStart(line), trimEnd(line), padding, baseline, textPaint);
        }
        String tip = (pageIndex + 1) + "/" + pages.size();
        canvas.drawText(tip, getWidth() - padding - tipPaint.measureText(tip), getHeight() - padding, tipPaint);
        if (!TextUtils.isEmpty(title) && pageIndex > 0) {
            canvas.drawText(title, padding, getHeight() - padding, tipPaint);
        }
    }

    private int trimEnd(int line) {
        int end = layout.getLineEnd(line);
        int start = layout.getLineStart(line);
        while (end > start && (content.charAt(end - 1) == '\n')) {
            end--;
        }
        return end;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > dp(30) && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        nextPage();
                    } else {
                        prevPage();
                    }
                } else if (event.getX() < getWidth() / 3f) {
                    prevPage();
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    nextPage();
                } else if (pageListener != null) {
                    pageListener.onCenterClick();
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
