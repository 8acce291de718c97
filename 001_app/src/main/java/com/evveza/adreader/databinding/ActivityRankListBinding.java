/*
 * Wraps the rank-list screen's layout, whose root is a RelativeLayout, in an object whose final
 * fields hold its back button, no-network panel, refresh layout, list and other child views.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each child by id and hands them to
 * the private constructor. A binding is produced only when every listed view is found; otherwise
 * bind throws, so a caller never receives a partly filled binding.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

public final class ActivityRankListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView noNetImage;

    @NonNull
    public final ImageView slideToTopImage;

    @NonNull
    public final View listMask;

    @NonNull
    public final ListView rankList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout noNetLayout;

    @NonNull
    public final TextView noNetText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View tempView;

    /**
     * Stores each looked-up view under a field name that differs from its layout id: for example
     * iv_back becomes backButton, iv_not_net becomes noNetImage and rank_list_refreshLayout
     * becomes refreshLayout. Only bind calls this.
     */
    private ActivityRankListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivNotNet, @NonNull ImageView ivSlideToTop, @NonNull View listMask,
            @NonNull ListView lvRankList, @NonNull SmartRefreshLayout rankListRefreshLayout,
            @NonNull RelativeLayout rlNoNet, @NonNull TextView tvNoNet, @NonNull TextView tvTitle,
            @NonNull View viewTemp) {
        this.root = rootView;
        this.backButton = ivBack;
        this.noNetImage = ivNotNet;
        this.slideToTopImage = ivSlideToTop;
        this.listMask = listMask;
        this.rankList = lvRankList;
        this.refreshLayout = rankListRefreshLayout;
        this.noNetLayout = rlNoNet;
        this.noNetText = tvNoNet;
        this.titleText = tvTitle;
        this.tempView = viewTemp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root element are not turned into
        // layout params and the returned view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params
        // and the view is then added by hand. Passing attachToParent as true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out of this labelled block to the throw below, with id still
        // holding the id that failed. Ids are tried in alphabetical order of their names, so if
        // both tv_title and view_temp are absent, only tv_title is reported.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_not_net;
            ImageView ivNotNet = (ImageView) rootView.findViewById(id);
            if (ivNotNet == null) {
                break missingId;
            }

            id = R.id.iv_slide_to_top;
            ImageView ivSlideToTop = (ImageView) rootView.findViewById(id);
            if (ivSlideToTop == null) {
                break missingId;
            }

            id = R.id.list_mask;
            View listMask = rootView.findViewById(id);
            if (listMask == null) {
                break missingId;
            }

            id = R.id.lv_rank_list;
            ListView lvRankList = (ListView) rootView.findViewById(id);
            if (lvRankList == null) {
                break missingId;
            }

            id = R.id.rank_list_refreshLayout;
            SmartRefreshLayout rankListRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (rankListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_no_net;
            RelativeLayout rlNoNet = (RelativeLayout) rootView.findViewById(id);
            if (rlNoNet == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            TextView tvNoNet = (TextView) rootView.findViewById(id);
            if (tvNoNet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_temp;
            View viewTemp = rootView.findViewById(id);
            if (viewTemp == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a RelativeLayout.
            // The casts above do the same if the view found for an id has an unrelated type.
            return new ActivityRankListBinding((RelativeLayout) rootView, ivBack, ivNotNet,
                    ivSlideToTop, listMask, lvRankList, rankListRefreshLayout, rlNoNet, tvNoNet,
                    tvTitle, viewTemp);
        }
        // getResourceName turns the numeric id back into a name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
