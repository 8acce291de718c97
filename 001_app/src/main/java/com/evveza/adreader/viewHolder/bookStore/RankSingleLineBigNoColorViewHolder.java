/*
 * Binds the first book of a ranked block into a large row without the fixed cover width: cover,
 * title, intro, score text, an optional category label with its divider, a finished or ongoing
 * state, a word-count description and a corner tag. instantiateUI looks up the views that
 * renderView then fills from the list stored in object.map under object.mapKey. Clicking the row
 * reports the book with a trace built at click time. viewRecycled clears the cover bitmap.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;

import bookstore.rank.model.BookItem;
import app.core.base.stats.trace.EventTracker;
import app.core.base.util.image.ImageLoader;

public class RankSingleLineBigNoColorViewHolder extends BaseViewHolder {

    private View mBookContainer;

    //封面图
    private ImageView mRoundCornerCoverView;

    //书名
    private TextView mBookName;

    //简述
    private TextView mBookInfo;

    //评分
    private TextView mBookScore;

    //顶部角标
    private TextView mTagTopRight;

    public TextView authorTv;
    public TextView stateTv;
    public TextView wordsTv;
    public View tagLine;

    public RankSingleLineBigNoColorViewHolder(@NonNull View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void instantiateUI(View v, Activity activity) {
        super.instantiateUI(v, activity);
        mBookContainer = v.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = v.findViewById(R.id.iv_cover);
        mBookName = v.findViewById(R.id.tv_book_name);
        mBookInfo = v.findViewById(R.id.tv_book_info);
        mBookScore = v.findViewById(R.id.tv_book_score);
        mTagTopRight = v.findViewById(R.id.iv_tag);
        authorTv = v.findViewById(R.id.tv_author);
        stateTv = v.findViewById(R.id.tv_state);
        wordsTv = v.findViewById(R.id.tv_end_bottom);
        tagLine = v.findViewById(R.id.v_dis);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object dataObject, ViewHolderListener listener) {
        super.renderView(dataObject, listener);
        BookStoreRenderObject object = (BookStoreRenderObject) dataObject;
        changeViewHolderBackground();
        // A missing list leaves the row as last bound. An empty list would throw at get(0).
        List<Object> objects = object.map.get(object.mapKey);
        if (objects != null) {
            BookItem book = (BookItem) objects.get(0);
            // Only the displayed book stays in idList, mapped to whether its source equals 3.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);

            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);
            mBookScore.setText(book.readerOrScore);
            // The category label and its divider line are shown or hidden together, so the divider
            // never appears without text beside it.
            authorTv.setVisibility(TextUtils.isEmpty(book.classifySecondName)? View.GONE:View.VISIBLE);
            tagLine.setVisibility(TextUtils.isEmpty(book.classifySecondName)? View.GONE:View.VISIBLE);
            // The text is only replaced when non-empty. An empty category leaves the old text in
            // place, but that view is hidden.
            if (!TextUtils.isEmpty(book.classifySecondName)) {
                authorTv.setText(book.classifySecondName);
            }
            // Only fullFlag 0 maps to the unfinished string; every other value, including negative
            // ones, shows the finished string.
            stateTv.setText(book.fullFlag == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
            wordsTv.setText(book.wordsDesc);

            // The tag is hidden only if the icon URL is empty and iconId differs from 2; for
            // example, an empty URL with iconId 2 still shows the tag.
            if (TextUtils.isEmpty(book.iconUrl) && book.iconId != 2) {
                mTagTopRight.setVisibility(View.GONE);
            } else {
                mTagTopRight.setVisibility(View.VISIBLE);
            }

            ImageLoader.load(mRoundCornerCoverView, book.bookPic, 6);
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", String.valueOf(pageLevel));
            // No read button exists in this layout, so the row click is the only callback wired
            // here.
            mBookContainer.setOnClickListener(v -> {
                listener.onClickListener(book, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book.bookId + "", map), object.getBookAttr());
            });
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // A failure while clearing the cover is logged under "recycled_tag" rather than
        // propagated.
        try {
            mRoundCornerCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
