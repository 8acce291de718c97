/*
 * Renders one book row in the book-vault condition results list from the first element of a
 * BookVaultConditionRenderObject. It fills the title, blurb, author, a corner badge picked by icon
 * id, the cover image, and a highlighted field whose content depends on the object's sort order. A
 * click on the row hands the bean and the object's prefix back to the adapter's
 * ViewHolderListener.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

import app.core.JsonUtil;
import app.core.base.util.image.ImageLoader;

public class BookVaultConditionNormalViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName, mBookInfo, mBookAuthor, mTextRed;
    private ImageView mRoundCornerTopLeft;

    public BookVaultConditionNormalViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mBookContainer = rootView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = rootView.findViewById(R.id.iv_cover);
        mRoundCornerTopLeft = rootView.findViewById(R.id.iv_mark);
        mBookName = rootView.findViewById(R.id.tv_book_name);
        mBookInfo = rootView.findViewById(R.id.tv_book_info);
        mBookAuthor = rootView.findViewById(R.id.tv_book_author);
        mTextRed = rootView.findViewById(R.id.tv_hot1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        // Only the first list element is used; an empty or null list binds nothing, and the cast
        // throws if the data is another type.
        BookVaultConditionRenderObject object = (BookVaultConditionRenderObject) data;
        List<Object> list = object.list;
        if (list != null && list.size() > 0) {
            final BookVaultConditionSearchDataBean bean = (BookVaultConditionSearchDataBean) object.list.get(0);
            // The inherited id map is cleared first so it holds exactly one entry for this row:
            // the book id mapped to whether the source equals 3.
            idList.clear();
            idList.put(bean.getId(), 3 == bean.getSource());
            mBookName.setText(bean.getBookName());
            // The recommendation text is preferred; only when it is exactly the empty string is
            // the intro shown instead.
            if ("".equals(bean.getRecommend())) {
                mBookInfo.setText(JsonUtil.cleanText(bean.getIntro()));
            } else {
                mBookInfo.setText(JsonUtil.cleanText(bean.getRecommend()));
            }
            // The highlighted text follows the list's sort key: reader description for "readers",
            // a formatted update time for "cpsUpdateTime", and a formatted creation time for
            // "createTime". Any other key leaves the text unchanged.
            switch (object.orderBy) {
                case "readers":
                    mTextRed.setText(bean.getReaderDesc());
                    break;
                case "cpsUpdateTime":
                    mTextRed.setText(JsonUtil.formatTime(bean.getUpdateTime()));
                    break;
                case "createTime":
                    mTextRed.setText(JsonUtil.formatTime(bean.getCreateTime()));
                    break;
                default:
                    break;
            }
            mBookAuthor.setText(bean.getAuthorName());
            // Visibility is reset to VISIBLE before the branches because a reused holder may have
            // been set GONE by an earlier bind with icon id 0.
            mRoundCornerTopLeft.setVisibility(View.VISIBLE);
            // Icon id 0 hides the badge, ids 1 through 6 each choose a drawable, and any other id
            // keeps the badge visible with whatever image it already showed.
            if (bean.getIconId() == 0) {
                mRoundCornerTopLeft.setVisibility(View.GONE);
            } else if (bean.getIconId() == 1) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_renqi);
            } else if (bean.getIconId() == 2) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_dujia);
            } else if (bean.getIconId() == 3) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_huobao);
            } else if (bean.getIconId() == 4) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_qianli);
            } else if (bean.getIconId() == 5) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_jingpin);
            } else if (bean.getIconId() == 6) {
                mRoundCornerTopLeft.setImageResource(R.drawable.book_store_gaofne);
            }
            ImageLoader.load(mRoundCornerCoverView, bean.getBookPic(), 5);
            // The listener receives the bean and the object's prefix and decides what happens on a
            // click.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(bean, object.prefix));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
    }
}
