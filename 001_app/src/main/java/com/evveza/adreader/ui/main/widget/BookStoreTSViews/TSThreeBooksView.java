/*
 * A row of three recommended-book cards. bindBooks fills the cards from the first three books and
 * stores each book, plus a button state, as view tags. The shared onClick reads those tags back to
 * decide the action. Buttons report add-to-shelf or read, and card taps report open-detail, all to
 * the listener with type 3 after ClickUtil's fast-double-click check.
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

import java.util.List;

import app.core.module.reader.manager.BookShelfManager;
import app.reader.ad.util.image.ImageLoader;

public class TSThreeBooksView extends FrameLayout implements View.OnClickListener {
    /**
     * Each array is indexed by card slot 0 to 2, matching the order of the books passed to
     * bindBooks.
     */
    private ImageView[] coverImages = new ImageView[3];
    private TextView[] nameViews = new TextView[3];
    private TextView[] introViews = new TextView[3];
    private TextView[] classifyViews = new TextView[3];
    private TextView[] markViews = new TextView[3];
    private TextView[] secondMarkViews = new TextView[3];
    private TextView[] buttons = new TextView[3];
    private RelativeLayout[] bookLayouts = new RelativeLayout[3];
    private BookStoreTSViewGroup.OnBookActionListener listener;
    /**
     * The button's action code is kept in its bs_ts_state tag: 0 adds to the shelf, 1 reads a book
     * already added, and 2 reads directly.
     */
    public final int STATE_ADDED = 1;
    public final int STATE_READ = 2;
    public final int STATE_ADD = 0;
    private int style;

    public TSThreeBooksView(@NonNull Context context) {
        this(context, null);
    }

    public TSThreeBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_ts_bs_three, this);
        coverImages[0] = findViewById(R.id.iv_cover0_img);
        coverImages[1] = findViewById(R.id.iv_cover1_img);
        coverImages[2] = findViewById(R.id.iv_cover2_img);
        nameViews[0] = findViewById(R.id.tv_name0);
        nameViews[1] = findViewById(R.id.tv_name1);
        nameViews[2] = findViewById(R.id.tv_name2);
        introViews[0] = findViewById(R.id.tv_detail0);
        introViews[1] = findViewById(R.id.tv_detail1);
        introViews[2] = findViewById(R.id.tv_detail2);

        classifyViews[0] = findViewById(R.id.tv_classify0);
        classifyViews[1] = findViewById(R.id.tv_classify1);
        classifyViews[2] = findViewById(R.id.tv_classify2);

        markViews[0] = findViewById(R.id.tv_mark0_0);
        markViews[1] = findViewById(R.id.tv_mark1_0);
        markViews[2] = findViewById(R.id.tv_mark2_0);

        secondMarkViews[0] = findViewById(R.id.tv_mark0_1);
        secondMarkViews[1] = findViewById(R.id.tv_mark1_1);
        secondMarkViews[2] = findViewById(R.id.tv_mark2_1);

        buttons[0] = findViewById(R.id.tv_btn0);
        buttons[0].setOnClickListener(this);
        buttons[1] = findViewById(R.id.tv_btn1);
        buttons[1].setOnClickListener(this);
        buttons[2] = findViewById(R.id.tv_btn2);
        buttons[2].setOnClickListener(this);

        bookLayouts[0] = findViewById(R.id.rl_book0);
        bookLayouts[0].setOnClickListener(this);
        bookLayouts[1] = findViewById(R.id.rl_book1);
        bookLayouts[1].setOnClickListener(this);
        bookLayouts[2] = findViewById(R.id.rl_book2);
        bookLayouts[2].setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        //点击监听
        if (!ClickUtil.isFastDoubleClick()) {
            if (listener == null) {
                return;
            }
            Object bookObj = v.getTag(R.id.bs_ts_book);
            if (bookObj == null) {
                return;
            }
            BookShelfRecommend._$5Bean.ListBeanXXX book = (BookShelfRecommend._$5Bean.ListBeanXXX) bookObj;
            // Only the buttons are TextViews; the card layouts are RelativeLayouts, so any other
            // view is treated as a card tap.
            if (v instanceof TextView) {
                //加入书架或者去阅读
                Object obj = v.getTag(R.id.bs_ts_state);
                if (obj == null) {
                    return;
                }
                // The tag holds a boxed Integer set by bindBooks or below, so it is parsed back
                // through its string form.
                int state = Integer.parseInt(obj.toString());
                if (state == STATE_ADDED) {
                    listener.onBookRead(book, 3);
                } else if (state == STATE_READ) {
                    // For the read-only style, the book is marked for direct reading before the
                    // listener sees it.
                    book.isReadDirect = true;
                    listener.onBookRead(book, 3);
                } else {
                    listener.onAddToShelf(book, 3);
                    ((TextView)v).setText("去阅读");
                    v.setTag(R.id.bs_ts_state, STATE_ADDED);
                }
            } else {
                listener.onOpenDetail(book, 3);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * The list must hold at least three books, because slots 0 to 2 are read with List.get and any
     * books past the third are ignored.
     */
    public TSThreeBooksView bindBooks(List<BookShelfRecommend._$5Bean.ListBeanXXX> books) {
        for (int i = 0; i < 3; i++) {
            BookShelfRecommend._$5Bean.ListBeanXXX book = books.get(i);
            ImageLoader.loadImage(getContext(), book.getBookCover(), coverImages[i]);
            nameViews[i].setText(book.getBookName());
            introViews[i].setText(book.getBookIntro());
            String tag = book.getClassifyTag();
            // A missing tag shows the second-level classify name instead of the tag labels.
            if (TextUtils.isEmpty(tag) || tag.length() < 1) {
                markViews[i].setVisibility(GONE);
                secondMarkViews[i].setVisibility(GONE);
                classifyViews[i].setVisibility(VISIBLE);
                classifyViews[i].setText(book.getClassifySecondName());
            } else {
                classifyViews[i].setVisibility(GONE);
                markViews[i].setVisibility(VISIBLE);
                // Only the first two comma-separated tags are shown; for example, "a,b,c" shows a
                // and b, and "a" hides the second label.
                String[] tags = tag.split(",");
                if (tags.length == 1) {
                    markViews[i].setText(tags[0]);
                    secondMarkViews[i].setVisibility(GONE);
                } else {
                    markViews[i].setText(tags[0]);
                    secondMarkViews[i].setVisibility(VISIBLE);
                    secondMarkViews[i].setText(tags[1]);
                }
            }
            // Style 2 always offers reading and style 1 always offers adding, whatever the shelf
            // holds. Only other styles check BookShelfManager, and they choose between STATE_ADDED
            // and STATE_ADD.
            if (style == 2) {
                buttons[i].setText("去阅读");
                buttons[i].setTag(R.id.bs_ts_state, STATE_READ);
            }  else if (style == 1) {
                buttons[i].setText("加书架");
                buttons[i].setTag(R.id.bs_ts_state, STATE_ADD);
            } else {
                if (BookShelfManager.getInstance().isInShelf(book.getBookId())) {
                    buttons[i].setText("去阅读");
                    buttons[i].setTag(R.id.bs_ts_state, STATE_ADDED);
                } else {
                    buttons[i].setText("加书架");
                    buttons[i].setTag(R.id.bs_ts_state, STATE_ADD);
                }
            }

            // Both the button and the card carry the book, so onClick can resolve it from
            // whichever view was tapped.
            buttons[i].setTag(R.id.bs_ts_book, book);
            bookLayouts[i].setTag(R.id.bs_ts_book, book);
        }

        return this;
    }

    public TSThreeBooksView setListener(BookStoreTSViewGroup.OnBookActionListener listener) {
        this.listener = listener;
        return this;
    }
}
