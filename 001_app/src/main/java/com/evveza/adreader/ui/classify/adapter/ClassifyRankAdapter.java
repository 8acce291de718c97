/*
 * Shows a ranked list of books in a single section of a RecyclerView, under a tag header, with
 * medal icons for the first three rows and a numbered badge for every later row. Books come in
 * through setBooks, which replaces the list and posts the refresh, or appendBooks, which extends
 * it; both hide the footer, while showError shows it with a message and a flag that decides
 * whether a footer click asks for a retry. Each bound row stores its book as the item view's tag.
 * The click handler built in RankViewHolder reads that tag back and passes the book to the
 * listener, and binding also reports each book as shown.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

import app.main.reader.core.image.ImageLoader;
import app.core.reader.view.section.BookSectionHolder;

/**
 * @Description 带标签的adapter
 */
public class ClassifyRankAdapter extends TagFootSectionedAdapter<ClassifyRankAdapter.RankViewHolder> {
    /**
     * The same tag list is returned for every section index, which fits the adapter's single
     * section.
     */
    private List<BookClassifyBean.SecondTabConfig.TagBean> tags;
    /**
     * The first non-empty list given to appendBooks is kept as is, not copied, so later appends
     * add into that same list object.
     */
    public List<BookVaultConditionSearchDataBean> books;
    private String headTips;
    /**
     * Set only by showError and read through getErrorTips.
     */
    private String errorTips;

    public ClassifyRankAdapter(int headLayoutId, String headTips, BookSectionHolder.TagBookListener listener,
                               List<BookClassifyBean.SecondTabConfig.TagBean> tags, HashMap<String, String> tagMap) {
        super(headLayoutId, listener);
        this.tags = tags;
        this.headTips = headTips;
        // tagMap is the base-class field that is handed, together with the tags, to the section
        // header when it is bound.
        this.tagMap = tagMap;
    }

    @Override
    public List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int section) {
        return tags;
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
     * enable becomes footerError, which the base class checks before a footer click calls
     * onRetryClick, so false shows a message that cannot be tapped to retry.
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
        // A null or empty page returns early and leaves the footer and list untouched.
        if (books == null || books.size() == 0)
            return;
        if (this.books == null) {
            this.books = books;
        } else
            this.books.addAll(books);
        // Any page that adds rows also hides an error footer shown before it.
        setFooterVisible(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountForSection(int section) {
        // A null list counts as zero rows instead of failing.
        return books == null ? 0 : books.size();
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public void onBindItemViewHolder(ClassifyRankAdapter.RankViewHolder holder, int section, int relativePosition) {

        // With one section, relativePosition is the index straight into books.
        BookVaultConditionSearchDataBean book = books.get(relativePosition);
        int radiusDp = 6;
        ImageLoader.loadRoundImage(holder.coverImage, book.getBookPic(), radiusDp);
        holder.nameView.setText(book.getBookName());
        // A non-empty recommendation is preferred over the intro.
        if (TextUtils.isEmpty(book.getRecommend())) {
            holder.descView.setText(book.getIntro());
        } else {
            holder.descView.setText(book.getRecommend());
        }
        // The author text and its divider are hidden together when the book has no classify or tag
        // text. The text is only set when it exists, so a recycled row keeps stale text, but that
        // text stays hidden.
        holder.authorView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        holder.dividerView.setVisibility(TextUtils.isEmpty(book.getClassifyOrTag()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(book.getClassifyOrTag())) {
            holder.authorView.setText(book.getClassifyOrTag());
        }
        // Only fullFlag 0 counts as unfinished, and any other value shows the finished label.
        holder.stateView.setText(book.getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);

        holder.endBottomView.setText(book.wordsDesc);

        // Indexes 0 to 2 show a medal icon in place of a number.
        if (relativePosition <= 2) {
            holder.rankNumView.setVisibility(View.GONE);

            if (relativePosition == 0) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_first);
            } else if (relativePosition == 1) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_second);
            } else if (relativePosition == 2) {
                holder.rankIcon.setImageResource(R.drawable.vector_rank_third);
            }
        } else {
            // Every branch below sets a text size, so a recycled row never keeps the size used by
            // a different rank.
            holder.rankIcon.setImageResource(R.drawable.vector_rank_item_position_other);
            // longer rank numbers get a smaller text size
            if(relativePosition >= 99) {
                // Index 99 shows rank 100 at 8sp, index 9 shows rank 10 at 10sp, and index 3 shows
                // rank 4 at 12sp.
                holder.rankNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            }
            else if (relativePosition >= 9) {
                holder.rankNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
            else {
                holder.rankNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }
            holder.rankNumView.setVisibility(View.VISIBLE);
            // The displayed rank is one-based.
            holder.rankNumView.setText(String.valueOf(relativePosition + 1));
        }
        holder.itemView.setTag(book);
        // This fires on every bind, so scrolling a row back into view reports the same book again.
        if (listener != null)
            listener.onBookShow(book);
    }

    @Override
    public ClassifyRankAdapter.RankViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyRankAdapter.RankViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_classify_rank_book, parent, false));
    }

    public void setBooks(List<BookVaultConditionSearchDataBean> books) {
        this.books = books;
        setFooterVisible(false);
        // new Handler() binds to the calling thread's Looper and throws if there is none. The list
        // and footer change at once, but the refresh runs later from that thread's message queue.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Non-static, so the holder can read the enclosing adapter's listener.
     */
    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public ImageView rankIcon;
        public TextView nameView;
        public TextView descView;
        public TextView authorView;
        public TextView stateView;
        public TextView endBottomView;
        public TextView rankNumView;
        public View dividerView;

        public RankViewHolder(final View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover);
            rankIcon = itemView.findViewById(R.id.iv_rank_num);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_des);
            authorView = itemView.findViewById(R.id.tv_author);
            stateView = itemView.findViewById(R.id.tv_state);
            endBottomView = itemView.findViewById(R.id.tv_end_bottom);
            rankNumView = itemView.findViewById(R.id.tv_rank_num);
            dividerView = itemView.findViewById(R.id.v_dis);

            // The listener is checked once, when the holder is created, so holders made while it
            // is null never get a click handler.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> {
                    // The book is read at click time, so the click sends whichever book was bound
                    // to this view last.
                    Object tag = v.getTag();
                    if (tag instanceof BookVaultConditionSearchDataBean) {
                        listener.onBookClick((BookVaultConditionSearchDataBean) tag);
                    }
                }));
            }
        }
    }
}
