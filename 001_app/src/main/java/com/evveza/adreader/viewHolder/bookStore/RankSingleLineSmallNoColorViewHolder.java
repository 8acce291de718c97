/*
 * Binds the first book of a ranked block into a compact row with a rank badge, cover, title,
 * intro, author, reader or score text, category label and corner tag. instantiateUI must have
 * looked up the views before renderView fills them from the list in object.map under
 * object.mapKey. The badge always uses the first-place drawable. viewRecycled clears both the
 * cover and the badge images.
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

public class RankSingleLineSmallNoColorViewHolder extends BaseViewHolder {

    private ImageView readRank;

    private View mBookContainer;

    //封面图
    private ImageView mRoundCornerCoverView;

    //书名
    private TextView mBookName;

    //简述
    private TextView mBookInfo;

    //作者
    private TextView mBookAuthor;

    //在读人数，字数等
    private TextView mReaders;

    //在读，字数等
    private TextView mUnit;

    //类型
    private TextView mClassify;

    //顶部角标
    private TextView mTagTopRight;

    public RankSingleLineSmallNoColorViewHolder(@NonNull View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void instantiateUI(View v, Activity activity) {
        super.instantiateUI(v, activity);
        readRank = v.findViewById(R.id.tv_book_rank);
        mBookContainer = v.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = v.findViewById(R.id.iv_cover);
        mBookName = v.findViewById(R.id.tv_book_name);
        mBookInfo = v.findViewById(R.id.tv_book_info);
        mBookAuthor = v.findViewById(R.id.tv_book_author);
        mReaders = v.findViewById(R.id.tv_hot);
        mUnit = v.findViewById(R.id.tv_book_unit);
        mClassify = v.findViewById(R.id.tv_book_type);
        mTagTopRight = v.findViewById(R.id.iv_tag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object dataObject, ViewHolderListener listener) {
        super.renderView(dataObject, listener);
        BookStoreRenderObject object = (BookStoreRenderObject) dataObject;
        changeViewHolderBackground();
        // Without a list for mapKey nothing is rebound. An empty list would throw at get(0).
        List<Object> objects = object.map.get(object.mapKey);
        if (objects != null) {
            BookItem book = (BookItem) objects.get(0);
            // Reset so this row's map holds just its one book id, paired with whether source is 3.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);

            // Set on every bind regardless of the book, so each row of this type shows the same
            // first-place badge.
            readRank.setImageResource(R.drawable.vector_rank_first);
            mBookName.setText(book.bookName);
            mBookInfo.setText(book.introOrRec);

            mBookAuthor.setText(book.authorName);
            // The reader text is blanked and then overwritten, so it always ends as readerOrScore.
            // The unit text is always left empty.
            mReaders.setText("");
            mUnit.setText("");
            mReaders.setText(book.readerOrScore);
            // Padded with a space on each side. String concatenation turns a null category into
            // the text " null ".
            mClassify.setText(" " + book.classifySecondName + " ");

            // Shown when there is an icon URL or iconId is 2. Hidden only when both are absent.
            if (TextUtils.isEmpty(book.iconUrl) && book.iconId != 2) {
                mTagTopRight.setVisibility(View.GONE);
            } else {
                mTagTopRight.setVisibility(View.VISIBLE);
            }
            // Built per bind and captured by the click handler, so each click reports the page
            // level current at bind time.
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", String.valueOf(pageLevel));
            ImageLoader.load(mRoundCornerCoverView, book.bookPic, 6);
            mBookContainer.setOnClickListener(v -> {
                listener.onClickListener(book, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book.bookId + "", map), object.getBookAttr());
            });
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Both images are cleared inside one try; if the cover call throws, the badge is not
        // cleared and the error is only logged.
        try {
            mRoundCornerCoverView.setImageBitmap(null);
            readRank.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }

}
