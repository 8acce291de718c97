/*
 * Binds the first book of a ranked block into one large row: cover, title, intro, second-level
 * category text in the author slot, a corner tag and a read button. instantiateUI must run before
 * renderView, because renderView writes to the views it looks up. renderView pulls the item list
 * from object.map under object.mapKey, fills the views, and wires two click handlers that send the
 * same trace to different listener callbacks. viewRecycled drops the cover bitmap when the row is
 * recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

import bookstore.rank.model.BookItem;
import app.core.base.stats.trace.EventTracker;
import app.core.JsonUtil;
import app.core.base.util.image.ImageLoader;
import app.core.base.util.screen.ScreenUtil;

public class RankSingleLineBigHaveColorViewHolder extends BaseViewHolder {

    private View mBookContainer;

    //封面图
    private ImageView mRoundCornerCoverView;

    //书名
    private TextView mBookName;

    //简述
    private TextView mBookInfo;

    //作者
    private TextView mBookAuthor;

    //顶部角标
    private TextView mTagTopRight;

    private TextView mBtnRead;

    private int lineFourH;

    /**
     * Computed once per holder as the screen width in pixels minus JsonUtil.dp(96), divided by
     * three; for example, if that call returns 288 on a 1080-pixel-wide screen, the cover width is
     * (1080 - 288) / 3 = 264.
     */
    private int mImageW = (ScreenUtil.getInstance().getDisplayMetrics().widthPixels - JsonUtil.dp(96.0f)) / 3;

    public RankSingleLineBigHaveColorViewHolder(@NonNull View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void instantiateUI(View v, Activity activity) {
        super.instantiateUI(v, activity);
        mBookContainer = v.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = v.findViewById(R.id.iv_cover);
        mBookName = v.findViewById(R.id.tv_book_name);
        mBookInfo = v.findViewById(R.id.tv_book_info);
        mBookAuthor = v.findViewById(R.id.tv_book_author);
        mBtnRead = v.findViewById(R.id.button_read_book);
        mTagTopRight = v.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object dataObject, ViewHolderListener listener) {
        super.renderView(dataObject, listener);
        BookStoreRenderObject object = (BookStoreRenderObject) dataObject;
        changeViewHolderBackground();
        // If the key has no list, every view keeps what the previous bind set. An empty list would
        // throw at get(0), so callers must supply at least one item.
        List<Object> objects = object.map.get(object.mapKey);
        if (objects != null) {
            BookItem book = (BookItem) objects.get(0);
            // Cleared first so the map only holds the book now shown, keyed by id, with true when
            // its source is 3.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);

            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);
            mBookAuthor.setText(book.classifySecondName);
            // The tag is hidden only when there is no icon URL and iconId is not 2. An icon URL
            // alone, or iconId 2 alone, shows it.
            if (TextUtils.isEmpty(book.iconUrl) && book.iconId != 2) {
                mTagTopRight.setVisibility(View.GONE);
            } else {
                mTagTopRight.setVisibility(View.VISIBLE);
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRoundCornerCoverView.getLayoutParams();
            layoutParams.width = mImageW;
            // The width is written into the existing params object at once, but setLayoutParams,
            // which requests a new layout, runs later through the view's message queue.
            mRoundCornerCoverView.post(() -> mRoundCornerCoverView.setLayoutParams(layoutParams));
            ImageLoader.load(mRoundCornerCoverView, book.bookPic, 8);
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", String.valueOf(pageLevel));
            // The trace is built when the user clicks, not at bind time, from the book trace, the
            // book id and the page level captured in map.
            mBookContainer.setOnClickListener(v -> {
                listener.onClickListener(book, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book.bookId + "", map), object.getBookAttr());
            });
            mBtnRead.setOnClickListener(v -> {
                listener.onReadBtnClickListener(book, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book.bookId + "", map), object.getBookAttr());
            });
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Any exception while clearing the bitmap is logged and swallowed, so recycling always
        // goes on.
        try {
            mRoundCornerCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
