/*
 * A frame that shows recommended books in one of two child layouts, one single-book view or one
 * three-book view, and hides the other. bindBooks picks the layout from the list size and the
 * first book's style. The chosen child is created and bound only on first use. setListener must be
 * called before that first bindBooks, because the listener is handed to the child only when it is
 * created.
 */
package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSSingleBooksView;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSThreeBooksView;

import java.util.List;

public class BookStoreTSViewGroup extends FrameLayout {

    private TSSingleBooksView singleView;
    private TSThreeBooksView threeView;
    private OnBookActionListener listener;

    public BookStoreTSViewGroup(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.layout_ts_bs_group, this);
    }

    public BookStoreTSViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_ts_bs_group, this);
    }

    /**
     * A null or empty list returns early and changes nothing on screen.
     */
    public BookStoreTSViewGroup bindBooks(List<BookShelfRecommend._$5Bean.ListBeanXXX> books, int style) {
        if (books == null || books.size() == 0) {
            return this;
        }
        // The three-book layout is used only when there are at least three books and the first
        // book's style is 2; for example, five books with the first at style 2 show the first
        // three, while two books fall back to the single view of books[0].
        if (books.size() >= 3 && books.get(0).getStyle() == 2) {
            if (findViewById(R.id.bs_ts_single_view) != null) {
                findViewById(R.id.bs_ts_single_view).setVisibility(GONE);
            }
            // The container is made visible before the child is looked up. Binding happens only
            // here, so a later call with a new list just shows the existing child again with its
            // old books.
            if (threeView == null) {
                findViewById(R.id.three_vs).setVisibility(VISIBLE);
                threeView = findViewById(R.id.bs_ts_three_view_id);
                threeView.setStyle(style);
                threeView.setListener(listener).bindBooks(books);
            } else {
                findViewById(R.id.bs_ts_three_view).setVisibility(VISIBLE);
            }
        } else {
            if (findViewById(R.id.bs_ts_three_view) != null) {
                findViewById(R.id.bs_ts_three_view).setVisibility(GONE);
            }
            if (singleView == null) {
                findViewById(R.id.single_vs).setVisibility(VISIBLE);
                singleView = findViewById(R.id.bs_ts_single_view_id);
                singleView.setStyle(style);
                singleView.setListener(listener).bindBook(books.get(0));
            } else {
                findViewById(R.id.bs_ts_single_view).setVisibility(VISIBLE);
            }

        }
        return this;
    }

    public BookStoreTSViewGroup setListener(OnBookActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnBookActionListener {
        void onAddToShelf(BookShelfRecommend._$5Bean.ListBeanXXX book, int type);

        void onBookRead(BookShelfRecommend._$5Bean.ListBeanXXX book, int type);

        void onOpenDetail(BookShelfRecommend._$5Bean.ListBeanXXX book, int type);
    }
}
