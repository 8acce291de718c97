/*
 * Binds a ranked section with a background image, title, subtitle and three book covers side by
 * side. instantiateUI looks up the section views and the three cover slots. renderView reads a
 * ShelfSection from object.map under object.mapKey, shows the section text, and fills the left,
 * centre and right slots from books 0, 1 and 2. Each slot records its book in idList and reports
 * clicks with a book trace. A hidden "more" link reports the section trace instead. viewRecycled
 * clears all four bitmaps.
 */
package com.evveza.adreader.viewHolder.bookStore;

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
import bookstore.rank.model.ShelfSection;
import app.core.base.stats.trace.EventTracker;
import app.core.base.util.image.ImageLoader;

/**
 * Unlike the single-line rank holders, renderView here does not call changeViewHolderBackground.
 * Its book clicks use the two-argument onClickListener without book attributes.
 */
public class RankWithBackgroundViewHolder extends BaseViewHolder {

    private ImageView mBackground;

    private TextView mTitle;

    private TextView mSubTitle;

    private ImageView mArrow;

    //更多
    private TextView mMoreTextView;

    //左封面
    private View mLeftContainer;

    //左封面图
    private ImageView mLeftCoverView;

    //左作者
    private TextView mLeftAuthor;

    //左顶部角标
    private TextView mTagOne;

    //中间封面
    private View mCenterContainer;

    //中间封面图
    private ImageView mCenterCoverView;

    //中间作者
    private TextView mCenterAuthor;

    //中间顶部角标
    private TextView mTagTwo;

    //右封面
    private View mRightContainer;

    //右封面图
    private ImageView mRightCoverView;

    //右作者
    private TextView mRightAuthor;

    //右顶部角标
    private TextView mTagThree;

    public RankWithBackgroundViewHolder(@NonNull View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void instantiateUI(View v, Activity activity) {
        super.instantiateUI(v, activity);
        mBackground = v.findViewById(R.id.rank_with_bg_background);
        mTitle = v.findViewById(R.id.rank_with_bg_title);
        mSubTitle = v.findViewById(R.id.rank_with_bg_subtitle);
        mMoreTextView = v.findViewById(R.id.rank_with_bg_more);
        mArrow = v.findViewById(R.id.iv_arrow);
        mLeftContainer = v.findViewById(R.id.rank_with_bg_left_container);
        mLeftCoverView = v.findViewById(R.id.rank_with_bg_left_cover);
        mLeftAuthor = v.findViewById(R.id.rank_with_bg_left_author);
        mTagOne = v.findViewById(R.id.iv_tag_1);
        mCenterContainer = v.findViewById(R.id.rank_with_bg_center_container);
        mCenterCoverView = v.findViewById(R.id.rank_with_bg_center_cover);
        mCenterAuthor = v.findViewById(R.id.rank_with_bg_center_author);
        mTagTwo = v.findViewById(R.id.iv_tag_2);
        mRightContainer = v.findViewById(R.id.rank_with_bg_right_container);
        mRightCoverView = v.findViewById(R.id.rank_with_bg_right_cover);
        mRightAuthor = v.findViewById(R.id.rank_with_bg_right_author);
        mTagThree = v.findViewById(R.id.iv_tag_3);
    }

    @Override
    public void renderView(Object dataObject, ViewHolderListener listener) {
        super.renderView(dataObject, listener);
        BookStoreRenderObject object = (BookStoreRenderObject) dataObject;
        // A missing list skips the whole bind. An empty list, or a section with fewer than three
        // books, would throw at the get calls below.
        List<Object> objects = object.map.get(object.mapKey);
        if (objects != null) {
            ShelfSection section = (ShelfSection) objects.get(0);
            ImageLoader.load(mBackground, section.imageUrl, 8);
            mTitle.setText(section.displayName);
            // Hidden first, then shown for any value not equal to the empty string. A null
            // displayName therefore still makes the title visible.
            mTitle.setVisibility(View.GONE);
            if (!"".equals(section.displayName)) {
                mTitle.setVisibility(View.VISIBLE);
            }
            mSubTitle.setText(section.subTitle);
            // Same rule as the title: only an exactly empty subtitle keeps it hidden.
            mSubTitle.setVisibility(View.GONE);
            if (!"".equals(section.subTitle)) {
                mSubTitle.setVisibility(View.VISIBLE);
            }
            // The "more" link and its arrow are always hidden here, though a click handler is
            // still attached to the link below.
            mMoreTextView.setVisibility(View.GONE);
            mArrow.setVisibility(View.GONE);
            // One map carrying the page level is shared by all four click handlers built in this
            // bind.
            HashMap<String, String> map = new HashMap<>();
            map.put("plv", String.valueOf(pageLevel));
            mMoreTextView.setOnClickListener(v -> {
                // The section click uses the section trace, the code "33-6-2" and object.id,
                // whereas book clicks use the book trace, "33-8-1" and the book id.
                listener.onClickListener(section, EventTracker.getInstance().buildTrace(object.getSectionTrace(), "33-6-2", object.id + "", map));
            });
            BookItem book = section.books.get(0);
            // Cleared once before the first book. The centre and right books are then added, so
            // after a bind idList holds up to three ids. Duplicate ids collapse into one entry.
            idList.clear();
            idList.put(book.bookId, 3 == book.source);
            mLeftContainer.setOnClickListener(v -> {
                listener.onClickListener(book, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book.bookId + "", map));
            });
            // Left tag rule: hidden only when there is no icon URL and iconId is not 2.
            if (TextUtils.isEmpty(book.iconUrl) && book.iconId != 2) {
                mTagOne.setVisibility(View.GONE);
            } else {
                mTagOne.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(mLeftCoverView, book.bookPic, 8);
            // Despite the field name, the label under each cover shows the book name, not the
            // author.
            mLeftAuthor.setText(book.bookName);

            BookItem book1 = section.books.get(1);
            // Added without clearing, so the left book's entry stays alongside this one.
            idList.put(book1.bookId, 3 == book1.source);
            mCenterContainer.setOnClickListener(v -> {
                listener.onClickListener(book1, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book1.bookId + "", map));
            });
            // The centre tag follows the same rule as the left: shown if an icon URL exists or
            // iconId is 2.
            if (TextUtils.isEmpty(book1.iconUrl) && book1.iconId != 2) {
                mTagTwo.setVisibility(View.GONE);
            } else {
                mTagTwo.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(mCenterCoverView, book1.bookPic, 8);
            mCenterAuthor.setText(book1.bookName);

            BookItem book2 = section.books.get(2);
            // The right book completes the three entries for this section.
            idList.put(book2.bookId, 3 == book2.source);
            mRightContainer.setOnClickListener(v -> {
                listener.onClickListener(book2, EventTracker.getInstance().buildTrace(object.getBookTrace(), "33-8-1", book2.bookId + "", map));
            });
            // For example, a right book with an empty URL and iconId 1 hides the third tag.
            if (TextUtils.isEmpty(book2.iconUrl) && book2.iconId != 2) {
                mTagThree.setVisibility(View.GONE);
            } else {
                mTagThree.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(mRightCoverView, book2.bookPic, 8);
            mRightAuthor.setText(book2.bookName);
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // All four images are cleared in one try. An exception stops the remaining clears and is
        // only logged.
        try {
            mBackground.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}
