/*
 * Renders one entry of a book-vault ranking list from a BookVaultRankListBean: cover, name,
 * category and word count, rank number with a badge for the top three, an optional tag, and a
 * reader-count line. The title's layout rules are rebuilt on every bind so that it sits left of
 * whichever tag is showing. A click records a tracking event and opens the book's detail screen,
 * and repeated clicks are ignored for two seconds afterward.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.reader.core.stat.event.EventTracker;
import app.core.JsonUtil;
import app.core.base.util.image.ImageLoader;

public class RankListViewHolder extends BaseViewHolder {
    private RelativeLayout rootView;
    private ImageView bookCover;
    private ImageView bookSortBg;
    private TextView bookName;
    private TextView bookType;
    private TextView bookSort;
    private TextView bookHot;
    private TextView newIntoList;
    private TextView raiseFast;
    private Activity mActivity;
    private String mTrace;
    /**
     * Earliest time in epoch milliseconds at which the next click is acted on; 0 lets the first
     * click through at once.
     */
    private long canClickTime = 0;

    public RankListViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mActivity = activity;
        this.rootView = rootView.findViewById(R.id.rl_bg);
        bookCover = rootView.findViewById(R.id.iv_cover);
        bookName = rootView.findViewById(R.id.tv_book_name);
        bookType = rootView.findViewById(R.id.tv_book_type);
        bookSort = rootView.findViewById(R.id.tv_sort);
        bookSortBg = rootView.findViewById(R.id.iv_sort_bg);
        bookHot = rootView.findViewById(R.id.tv_hot);
        newIntoList = rootView.findViewById(R.id.tv_new_into_list);
        raiseFast = rootView.findViewById(R.id.tv_raise_fast);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        try {
            if (data instanceof BookVaultRankListBean) {
                BookVaultRankListBean bookBean = (BookVaultRankListBean) data;
                idList.clear();
                // The inherited id map is cleared first so it holds only this book's id, mapped to
                // whether its source equals 3.
                idList.put(bookBean.getId(), 3 == bookBean.getSource());
                ImageLoader.load(bookCover, bookBean.getBookPic(), 5);
                bookName.setText(bookBean.getBookName());
                // The type line joins the second-level category name, the formatted word count and
                // a fixed suffix, separated by " | ".
                bookType.setText(bookBean.getClassifySecondName() + " | " + JsonUtil.formatWordCount(bookBean.getWords()) + "万字");
                int sort = bookBean.getSort();
                // Sort is zero-based, so it is shown plus one; for example, sort 0 displays "1".
                bookSort.setText((sort + 1) + "");
                newIntoList.setVisibility(View.GONE);
                raiseFast.setVisibility(View.GONE);
                // New params are created on every bind so rules from a previous bind cannot remain
                // on a reused holder.
                RelativeLayout.LayoutParams bookNameLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bookNameLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The default puts the title left of the rank badge; a later LEFT_OF rule for icon
                // 7 or 8 replaces this anchor and moves it to the tag.
                bookNameLayout.addRule(RelativeLayout.LEFT_OF, R.id.iv_sort_bg);
                // Icon id 7 shows the new-entry tag and id 8 shows the fast-rising tag; both tags
                // were hidden above, so any other id shows neither.
                if (bookBean.getIconId() == 7) {
                    newIntoList.setVisibility(View.VISIBLE);
                    bookNameLayout.addRule(RelativeLayout.LEFT_OF, R.id.tv_new_into_list);
                } else if (bookBean.getIconId() == 8) {
                    raiseFast.setVisibility(View.VISIBLE);
                    bookNameLayout.addRule(RelativeLayout.LEFT_OF, R.id.tv_raise_fast);
                }
                // Ranks after the first three (sort 3 and up) get grey text and an invisible
                // badge; sort 0, 1 and 2 get white text on three distinct badge drawables.
                if (sort > 2) {
                    bookSort.setTextColor(mActivity.getResources().getColor(R.color.black999));
                    bookSortBg.setVisibility(View.INVISIBLE);
                } else {
                    bookSort.setTextColor(mActivity.getResources().getColor(R.color.color_white));
                    bookSortBg.setVisibility(View.VISIBLE);
                    if (sort == 0) {
                        bookSortBg.setBackgroundResource(R.drawable.person_jinse);
                    } else if (sort == 1) {
                        bookSortBg.setBackgroundResource(R.drawable.person_yinse);
                    } else if (sort == 2) {
                        bookSortBg.setBackgroundResource(R.drawable.person_tongse);
                    }
                }
                // The params are applied only after the icon branch has chosen the final LEFT_OF
                // anchor.
                bookName.setLayoutParams(bookNameLayout);

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounce: a click counts only when the current time is past
                        // canClickTime. For example, a click at time t opens the detail page, and
                        // clicks before t + 2000 ms do nothing.
                        if (System.currentTimeMillis() > canClickTime) {
                            final int id = bookBean.getId();
                            EventTracker.getInstance().track("10-1-5", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                            String location = EventTracker.getInstance().buildTrace(mTrace, "10-1-5", id + "");
                            // The detail page receives the book id and the location trace built
                            // from mTrace and the event code.
                            BookDetailActivity.startDetail(mActivity, id, location);
                            canClickTime = System.currentTimeMillis() + 2000;
                        }
                    }
                });

                String hot = bookBean.getReaderDesc();
                String unit = bookBean.getUnits();
                // The text is set only when both the reader description and the unit are
                // non-empty; otherwise the view is cleared.
                if (hot != null && hot.length() > 0 && unit != null && unit.length() > 0) {
                    bookHot.setText(hot + unit);
                } else {
                    bookHot.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTrace(String trace) {
        this.mTrace = trace;
    }
}
