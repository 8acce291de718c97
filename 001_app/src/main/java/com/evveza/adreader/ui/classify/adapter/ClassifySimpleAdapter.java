/*
 * Shows a plain list of books without rank badges or tags, reusing the ranked row layout and
 * hiding the rank number, the second divider and the bottom text once, when each holder is built.
 * Books arrive through setBooks, which replaces the list and refreshes at once, or appendBooks,
 * which extends it; both hide the footer, and showError shows it with a message and a retry flag.
 * The listener is held in the base class's itemListener field and cast to SimpleBookListener
 * wherever it is used. Binding reports each book as shown and tags the row with it, so that a
 * click can pass the same book back to the listener.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.view.SectionedRecyclerview.SimpleHeaderFootAdapter;
import com.evveza.common.ClickUtil;

import java.util.List;

import app.main.reader.core.image.ImageLoader;
import app.core.reader.view.section.BookSectionHolder;

/**
 * @Description 不带标签的adapter
 */
public class ClassifySimpleAdapter extends SimpleHeaderFootAdapter<ClassifySimpleAdapter.SimpleViewHolder> {

    /**
     * The first non-empty list given to appendBooks is kept as is, so later pages are added into
     * that same list object.
     */
    public List<BookVaultConditionSearchDataBean> books;
    private String headTips;
    private String errorTips;
    private boolean isBookFinish;

    public ClassifySimpleAdapter(@LayoutRes int headLayoutId, @IdRes int headTipId,
                                 boolean isBookFinish, String headTips, BookSectionHolder.SimpleBookListener listener) {
        // headTipId is passed to the base adapter along with the header layout.
        super(headLayoutId, headTipId);
        this.itemListener = listener;
        this.headTips = headTips;
        this.isBookFinish = isBookFinish;
    }

    @Override
    public String getErrorTips() {
        // While the footer is hidden this returns null, even if an earlier error message is still
        // stored.
        return footerVisible ? errorTips : null;
    }

    @Override
    public String getHeadTips() {
        return headTips;
    }

    /**
     * enable is stored as footerError and decides whether the error footer acts as a retry
     * control.
     */
    public void showError(String errorTips, boolean enable) {
        setFooterVisible(true);
        this.errorTips = errorTips;
        this.footerError = enable;
        notifyDataSetChanged();
    }

    public List<BookVaultConditionSearchDataBean> getBooks() {
        return books;
    }

    public void appendBooks(List<BookVaultConditionSearchDataBean> books) {
        // A null or empty page returns early and changes nothing.
        if (books == null || books.size() == 0)
            return;
        if (this.books == null) {
            this.books = books;
        } else
            this.books.addAll(books);
        // A page that adds rows also hides any error footer shown before it.
        setFooterVisible(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountForSection(int section) {
        // A null list counts as zero rows.
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindItemViewHolder(SimpleViewHolder holder, int section, int relativePosition) {

        // The section index is ignored, and relativePosition indexes books directly.
        BookVaultConditionSearchDataBean book = books.get(relativePosition);
        int radiusDp = 2;
        ImageLoader.loadRoundImage(holder.coverImage, book.getBookPic(), radiusDp);
        holder.nameView.setText(book.getBookName());
        // A non-empty recommendation is preferred over the intro.
        if (TextUtils.isEmpty(book.getRecommend())) {
            holder.descView.setText(book.getIntro());
        } else {
            holder.descView.setText(book.getRecommend());
        }
        // The author text and its divider are hidden together when the book has no classify or tag
        // text, and the text is only written when it exists.
        holder.authorView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.dividerView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(book.getClassifyOrTag())) {
            holder.authorView.setText(book.getClassifyOrTag());
        }
        // Here the state view shows the words description, not a finished or unfinished label.
        holder.stateView.setText(book.wordsDesc);
        holder.itemView.setTag(book);
        // This fires on every bind, so a row scrolled back into view reports its book again.
        if (itemListener != null)
            ((BookSectionHolder.SimpleBookListener) itemListener).onBookShow(book);
    }

    @Override
    public SimpleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_classify_rank_book, parent, false));
    }

    /**
     * Unlike the ranked adapter, this notifies at once, on the calling thread.
     */
    public void setBooks(List<BookVaultConditionSearchDataBean> books) {
        this.books = books;
        setFooterVisible(false);
        notifyDataSetChanged();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameView;
        public TextView descView;
        public TextView authorView;
        public TextView stateView;
        public View dividerView;

        public SimpleViewHolder(final View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
            authorView = itemView.findViewById(R.id.tv_author);
            stateView = itemView.findViewById(R.id.tv_state);
            dividerView = itemView.findViewById(R.id.v_dis);
            // These views are hidden only here, and binding never shows them, so they stay hidden
            // when the row is recycled.
            itemView.findViewById(R.id.tv_rank_num).setVisibility(View.GONE);
            itemView.findViewById(R.id.v_dis2).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_end_bottom).setVisibility(View.GONE);

            // The listener is checked once, at holder creation, so a null listener leaves the row
            // without a click handler.
            if (itemListener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> {
                    Object tag = v.getTag();
                    if (tag instanceof BookVaultConditionSearchDataBean) {
                        ((BookSectionHolder.SimpleBookListener) itemListener).onBookClick((BookVaultConditionSearchDataBean) tag);
                    }
                }));
            }
        }
    }
}
