/*
 * Shows up to two category tiles in a single book-vault row, each with a name, three book covers
 * and a pair of shadow overlays. renderView reads the category list and classify string from a
 * BookVaultObject and fills the left tile from the first entry and the right tile from the second.
 * If a category has fewer than three books, its covers are cleared and light shadow drawables are
 * used. The right tile is hidden when only one category is present. Clicking a tile records a
 * tracking event, builds a location trace from mTrace, and opens BookVaultConditionActivity
 * filtered by that category.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

import app.reader.core.stat.event.EventTracker;
import app.core.base.util.image.ImageLoader;

public class ClassifyViewHolder extends BaseViewHolder {
    /**
     * Left tile container; the constructor parameter of instantiateUI has the same name, so the
     * field is written through this.
     */
    private RelativeLayout rootView;
    private ImageView bookCoverOne;
    private ImageView bookCoverTwo;
    private ImageView bookCoverThree;
    private TextView classifyName;
    /**
     * Fields ending in R belong to the right-hand tile and mirror the left-hand ones.
     */
    private RelativeLayout rootViewR;
    private ImageView bookCoverOneR;
    private ImageView bookCoverTwoR;
    private ImageView bookCoverThreeR;
    private TextView classifyNameR;
    private View shadowLeft;
    private View shadowRight;
    private View shadowLeftR;
    private View shadowRightR;
    /**
     * Original backgrounds of the four shadow views, saved so they can be put back after a bind
     * has swapped in the light drawables.
     */
    private Drawable shadowLeftBg;
    private Drawable shadowRightBg;
    private Drawable shadowLeftRBg;
    private Drawable shadowRightRBg;
    /**
     * Category entries from the most recent bind; only the first two are ever displayed.
     */
    private List<BookVaultBean.ItemsBean.ClassifyListBean> classifyList;
    private Activity mActivity;
    private String mTrace;

    public ClassifyViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mActivity = activity;
        this.rootView = rootView.findViewById(R.id.rl_left);
        bookCoverOne = rootView.findViewById(R.id.iv_cover_one);
        bookCoverTwo = rootView.findViewById(R.id.iv_cover_two);
        bookCoverThree = rootView.findViewById(R.id.iv_cover_three);
        classifyName = rootView.findViewById(R.id.tv_classify_name);
        shadowLeft = rootView.findViewById(R.id.shadow_left);
        shadowRight = rootView.findViewById(R.id.shadow_right);

        rootViewR = rootView.findViewById(R.id.rl_right);
        bookCoverOneR = rootView.findViewById(R.id.iv_cover_one_right);
        bookCoverTwoR = rootView.findViewById(R.id.iv_cover_two_right);
        bookCoverThreeR = rootView.findViewById(R.id.iv_cover_three_right);
        classifyNameR = rootView.findViewById(R.id.tv_classify_name_right);
        shadowLeftR = rootView.findViewById(R.id.shadow_left_right);
        shadowRightR = rootView.findViewById(R.id.shadow_right_right);
        // The backgrounds must be captured here, before any bind, because setBackgroundResource in
        // renderView replaces them, and without this copy the original look could not be restored.
        shadowLeftBg = shadowLeft.getBackground();
        shadowRightBg = shadowRight.getBackground();
        shadowLeftRBg = shadowLeftR.getBackground();
        shadowRightRBg = shadowRightR.getBackground();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener viewHolderListener) {
        super.renderView(data, viewHolderListener);
        try {
            if (data instanceof BookVaultObject) {
                final String classify = ((BookVaultObject) data).getClassify();
                // The classify string is captured as final so both click listeners can pass it to
                // the filter screen.
                classifyList = ((BookVaultObject) data).getmClassifyListBeans();
                if (classifyList != null && classifyList.size() > 0) {
                    final BookVaultBean.ItemsBean.ClassifyListBean classifyListBean = classifyList.get(0);
                    List<BookVaultBean.ItemsBean.ClassifyListBean.BookListBean> bookList = classifyListBean.getBookList();
                    classifyName.setText(classifyListBean.getName());
                    // Covers are shown only when at least three books exist; for example, two
                    // books clear all three covers rather than showing a partial set.
                    if (bookList.size() >= 3) {
                        ImageLoader.load(bookCoverOne, bookList.get(0).getBookPic(), 3);
                        ImageLoader.load(bookCoverTwo, bookList.get(1).getBookPic(), 3);
                        ImageLoader.load(bookCoverThree, bookList.get(2).getBookPic(), 3);
                        // Restores the saved shadow backgrounds in case this reused holder last
                        // showed a category with too few books.
                        shadowLeft.setBackground(shadowLeftBg);
                        shadowRight.setBackground(shadowRightBg);
                    } else {
                        bookCoverOne.setImageDrawable(null);
                        bookCoverTwo.setImageDrawable(null);
                        bookCoverThree.setImageDrawable(null);
                        shadowLeft.setBackgroundResource(R.drawable.bg_rectangle_shadow_light_left);
                        shadowRight.setBackgroundResource(R.drawable.bg_rectangle_shadow_light_right);
                    }

                    // The listener captures this bind's category bean, so a click opens the
                    // category that was shown. The id goes to the activity as a string, and the
                    // location trace is built from the current mTrace.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int id = classifyListBean.getId();
                            EventTracker.getInstance().track("10-1-4", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                            String location = EventTracker.getInstance().buildTrace(mTrace, "10-1-4", id + "");
                            BookVaultConditionActivity.startBookSelectedFiltration(mActivity, id + "", classifyListBean.getName(), location, "", classify);
                        }
                    });
                    // A second category fills the right tile; with only one, the right tile and
                    // all its children are set GONE.
                    if (classifyList.size() >= 2) {
                        final BookVaultBean.ItemsBean.ClassifyListBean classifyListBeanR = classifyList.get(1);
                        List<BookVaultBean.ItemsBean.ClassifyListBean.BookListBean> bookListR = classifyListBeanR.getBookList();
                        classifyNameR.setText(classifyListBeanR.getName());
                        // Every right-tile view is made visible again because an earlier bind with
                        // a single category may have hidden them.
                        rootViewR.setVisibility(View.VISIBLE);
                        bookCoverOneR.setVisibility(View.VISIBLE);
                        bookCoverTwoR.setVisibility(View.VISIBLE);
                        bookCoverThreeR.setVisibility(View.VISIBLE);
                        classifyNameR.setVisibility(View.VISIBLE);
                        shadowLeftR.setVisibility(View.VISIBLE);
                        shadowRightR.setVisibility(View.VISIBLE);
                        if (bookListR.size() >= 3) {
                            ImageLoader.load(bookCoverOneR, bookListR.get(0).getBookPic(), 3);
                            ImageLoader.load(bookCoverTwoR, bookListR.get(1).getBookPic(), 3);
                            ImageLoader.load(bookCoverThreeR, bookListR.get(2).getBookPic(), 3);
                            shadowLeftR.setBackground(shadowLeftRBg);
                            shadowRightR.setBackground(shadowRightRBg);
                        } else {
                            bookCoverOneR.setImageDrawable(null);
                            bookCoverTwoR.setImageDrawable(null);
                            bookCoverThreeR.setImageDrawable(null);
                            shadowLeftR.setBackgroundResource(R.drawable.bg_rectangle_shadow_light_left);
                            shadowRightR.setBackgroundResource(R.drawable.bg_rectangle_shadow_light_right);
                        }

                        rootViewR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final int id = classifyListBeanR.getId();
                                EventTracker.getInstance().track("10-1-4", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                                String location = EventTracker.getInstance().buildTrace(mTrace, "10-1-4", id + "");
                                BookVaultConditionActivity.startBookSelectedFiltration(mActivity, id + "", classifyListBeanR.getName(), location, "", classify);
                            }
                        });
                    } else {
                        rootViewR.setVisibility(View.GONE);
                        bookCoverOneR.setVisibility(View.GONE);
                        bookCoverTwoR.setVisibility(View.GONE);
                        bookCoverThreeR.setVisibility(View.GONE);
                        classifyNameR.setVisibility(View.GONE);
                        shadowLeftR.setVisibility(View.GONE);
                        shadowRightR.setVisibility(View.GONE);
                    }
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
