/*
 * A single recommended-book card: a cover, name, intro, up to four tag labels or a reader-count
 * line, and either add-to-shelf/read buttons or one read button. The owning group calls setStyle,
 * setListener and then bindBook. Each click is filtered through ClickUtil's fast-double-click
 * check and forwarded to the listener with type 2.
 */
package com.evveza.adreader.ui.main.widget.BookStoreTSViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;
import com.evveza.common.ClickUtil;

import app.core.module.reader.manager.BookShelfManager;
import app.reader.ad.util.image.ImageLoader;

public class TSSingleBooksView extends FrameLayout {
    private final String tag = "TSSingleBooksView";
    private ImageView coverImage;
    private TextView nameView;
    private TextView introView;
    private TextView scoreView;
    private TextView classifyView;
    /**
     * Holds up to four classify tags; bindTags fills them in order and hides the unused ones.
     */
    private TextView[] markViews = new TextView[4];
    private TextView shelfButton;
    private TextView readButton;
    private RelativeLayout bookLayout;
    private TextView readBookButton;
    private BookShelfRecommend._$5Bean.ListBeanXXX book;
    private BookStoreTSViewGroup.OnBookActionListener listener;
    /**
     * 1 shows the shelf and read buttons, 2 shows only the read-book button; any other value
     * leaves the layout's default visibility.
     */
    private int style;

    public TSSingleBooksView(@NonNull Context context) {
        this(context, null);
    }

    public TSSingleBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_ts_bs_single, this);
        shelfButton = findViewById(R.id.tv_shelf);
        readButton = findViewById(R.id.tv_read);
        coverImage = findViewById(R.id.iv_cover_img);
        nameView = findViewById(R.id.tv_name);
        introView = findViewById(R.id.tv_detail);

        scoreView = findViewById(R.id.tv_score);
        classifyView = findViewById(R.id.tv_classify);
        markViews[0] = findViewById(R.id.tv_mark0);
        markViews[1] = findViewById(R.id.tv_mark1);
        markViews[2] = findViewById(R.id.tv_mark2);
        markViews[3] = findViewById(R.id.tv_mark3);
        bookLayout = findViewById(R.id.rl_book);
        readBookButton = findViewById(R.id.tv_read_book);
        bindClickListeners();
    }

    private void onReadClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            if (listener != null) {
                listener.onBookRead(book, 2);
            }
        }
    }

    private void onShelfClick(View v) {
        //加入书架
        if (!ClickUtil.isFastDoubleClick()) {
            if (listener != null) {
                // The button is switched to its disabled in-shelf state right after the listener
                // call, without waiting for any result; it only reverts when bindBook runs again
                // with the shelf state.
                listener.onAddToShelf(book, 2);
                shelfButton.setEnabled(false);
                shelfButton.setText("在书架");
            }
        }
    }

    private void onBookClick(View v) {
        //书本点击
        if (!ClickUtil.isFastDoubleClick()) {
            if (listener != null) {
                listener.onOpenDetail(book, 2);
            }
        }
    }

    /**
     * This button and the read button both report onBookRead with type 2; they are only split by
     * which one style makes visible.
     */
    private void onReadBookClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            if (listener != null) {
                listener.onBookRead(book, 2);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void bindClickListeners() {
        readButton.setOnClickListener(this::onReadClick);
        shelfButton.setOnClickListener(this::onShelfClick);
        bookLayout.setOnClickListener(this::onBookClick);
        readBookButton.setOnClickListener(this::onReadBookClick);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * setStyle must be called before this method, because the style is read here and not
     * re-applied later. The shelf state is taken once from BookShelfManager at bind time.
     */
    public TSSingleBooksView bindBook(BookShelfRecommend._$5Bean.ListBeanXXX book) {
        this.book = book;
        ImageLoader.loadImage(getContext(), book.getBookCover(), coverImage);
        boolean inShelf = BookShelfManager.getInstance().isInShelf(book.getBookId());
        if (style == 2) {
            shelfButton.setVisibility(GONE);
            readButton.setVisibility(GONE);
            readBookButton.setVisibility(VISIBLE);
        } else if (style == 1) {
            shelfButton.setVisibility(VISIBLE);
            readButton.setVisibility(VISIBLE);
            readBookButton.setVisibility(GONE);
        }
        if (inShelf) {
            shelfButton.setEnabled(false);
            shelfButton.setText("在书架");
        } else {
            shelfButton.setEnabled(true);
            shelfButton.setText("加书架");
        }
        nameView.setText(book.getBookName());
        // An empty intro leaves whatever text the view already had.
        if (!TextUtils.isEmpty(book.getBookIntro())) {
            introView.setText(book.getBookIntro().trim());
        }
        // Tags are used only when the string is longer than two characters; for example, "ab"
        // falls back to the reader line, while "a,b" (length 3) shows two tags.
        boolean bindTag = !TextUtils.isEmpty(book.getClassifyTag()) && book.getClassifyTag().length() > 2;
        if (bindTag) {
            bindTags();
        } else {
            bindReaderInfo();
        }
        return this;
    }

    private void bindTags() {
        scoreView.setVisibility(GONE);
        classifyView.setVisibility(GONE);

        // A string with more than four comma-separated parts shows only the first four. With
        // "a,b", slots 0 and 1 show a and b, and slots 2 and 3 are hidden and cleared.
        String[] tags = book.getClassifyTag().split(",");
        for (int i = 0, len = markViews.length; i < len; i++) {
            markViews[i].setVisibility(i < tags.length ? VISIBLE : GONE);
            markViews[i].setText(i < tags.length ? tags[i] : "");
        }
    }

    private void bindReaderInfo() {
        // The reader count is joined directly with the suffix, so a count of 120 becomes "120人在读".
        // The tag labels are hidden so that the two display modes never show together.
        String score = book.getScoreReaders() + "人在读";
        for (TextView markView : markViews) {
            markView.setVisibility(GONE);
        }
        scoreView.setText(score);
        scoreView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(book.getClassifySecondName())) {
            classifyView.setText(book.getClassifySecondName());
            classifyView.setVisibility(VISIBLE);
        } else {
            classifyView.setVisibility(GONE);
        }
    }

    public TSSingleBooksView setListener(BookStoreTSViewGroup.OnBookActionListener listener) {
        this.listener = listener;
        return this;
    }
}
