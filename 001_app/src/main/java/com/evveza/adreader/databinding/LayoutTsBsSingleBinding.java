/*
 * Gives typed, final references to every view in the layout_ts_bs_single layout, so callers can
 * skip repeated findViewById lookups. Both inflate overloads end in bind, which searches the
 * inflated root for each required child id and passes what it finds to the private constructor. A
 * binding is created only when all sixteen children are found; the first missing one aborts with
 * an exception naming its resource. Instances hold no other state, and getRoot hands back the same
 * root view that bind received.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class LayoutTsBsSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBottom;
    /**
     * Despite its prefix this holds a CardView, not an ImageView; ivCoverImg is the separate
     * ImageView field.
     */
    @NonNull
    public final CardView ivCover;
    @NonNull
    public final ImageView ivCoverImg;
    @NonNull
    public final RelativeLayout rlBook;
    @NonNull
    public final RelativeLayout rlShelf;
    @NonNull
    public final TextView tvClassify;
    @NonNull
    public final TextView tvDetail;
    /**
     * tvMark0 through tvMark3 are four separate TextViews, each required and each bound to its own
     * id.
     */
    @NonNull
    public final TextView tvMark0;
    @NonNull
    public final TextView tvMark1;
    @NonNull
    public final TextView tvMark2;
    @NonNull
    public final TextView tvMark3;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvReadBook;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvShelf;

    /**
     * Private, so bind is the only way to build a binding, which is what guarantees that every
     * field is non-null.
     */
    private LayoutTsBsSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom, @NonNull CardView ivCover,
                                   @NonNull ImageView ivCoverImg, @NonNull RelativeLayout rlBook, @NonNull RelativeLayout rlShelf,
                                   @NonNull TextView tvClassify, @NonNull TextView tvDetail, @NonNull TextView tvMark0, @NonNull TextView tvMark1,
                                   @NonNull TextView tvMark2, @NonNull TextView tvMark3, @NonNull TextView tvName, @NonNull TextView tvRead,
                                   @NonNull TextView tvReadBook, @NonNull TextView tvScore, @NonNull TextView tvShelf) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivCover = ivCover;
        this.ivCoverImg = ivCoverImg;
        this.rlBook = rlBook;
        this.rlShelf = rlShelf;
        this.tvClassify = tvClassify;
        this.tvDetail = tvDetail;
        this.tvMark0 = tvMark0;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvMark3 = tvMark3;
        this.tvName = tvName;
        this.tvRead = tvRead;
        this.tvReadBook = tvReadBook;
        this.tvScore = tvScore;
        this.tvShelf = tvShelf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTsBsSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is inflated without a parent to
        // derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Always inflated with attachToRoot false: with true, LayoutInflater would return the
        // parent instead of the layout root, and bind would search and cast the wrong view.
        // Passing parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.layout_ts_bs_single, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so callers that pass attachToParent true must also
            // pass a non-null parent, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTsBsSingleBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed lookup it still holds the id that was not
        // found.
        int id;
        // Labeled block: each found view nests the next lookup, and only the innermost branch
        // returns; any null lets control fall out of the nest to the throw below.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss; if iv_bottom exists but
            // iv_cover does not, id is R.id.iv_cover when the throw runs and later ids are never
            // searched.
            id = R.id.iv_bottom;
            ImageView ivBottom = rootView.findViewById(id);
            if (ivBottom != null) {
                id = R.id.iv_cover;
                CardView ivCover = rootView.findViewById(id);
                if (ivCover != null) {
                    id = R.id.iv_cover_img;
                    ImageView ivCoverImg = rootView.findViewById(id);
                    if (ivCoverImg != null) {
                        id = R.id.rl_book;
                        RelativeLayout rlBook = rootView.findViewById(id);
                        if (rlBook != null) {
                            id = R.id.rl_shelf;
                            RelativeLayout rlShelf = rootView.findViewById(id);
                            if (rlShelf != null) {
                                id = R.id.tv_classify;
                                TextView tvClassify = rootView.findViewById(id);
                                if (tvClassify != null) {
                                    id = R.id.tv_detail;
                                    TextView tvDetail = rootView.findViewById(id);
                                    if (tvDetail != null) {
                                        id = R.id.tv_mark0;
                                        TextView tvMark0 = rootView.findViewById(id);
                                        if (tvMark0 != null) {
                                            id = R.id.tv_mark1;
                                            TextView tvMark1 = rootView.findViewById(id);
                                            if (tvMark1 != null) {
                                                id = R.id.tv_mark2;
                                                TextView tvMark2 = rootView.findViewById(id);
                                                if (tvMark2 != null) {
                                                    id = R.id.tv_mark3;
                                                    TextView tvMark3 = rootView.findViewById(id);
                                                    if (tvMark3 != null) {
                                                        id = R.id.tv_name;
                                                        TextView tvName = rootView.findViewById(id);
                                                        if (tvName != null) {
                                                            id = R.id.tv_read;
                                                            TextView tvRead = rootView.findViewById(id);
                                                            if (tvRead != null) {
                                                                id = R.id.tv_read_book;
                                                                TextView tvReadBook = rootView.findViewById(id);
                                                                if (tvReadBook != null) {
                                                                    id = R.id.tv_score;
                                                                    TextView tvScore = rootView.findViewById(id);
                                                                    if (tvScore != null) {
                                                                        id = R.id.tv_shelf;
                                                                        TextView tvShelf = rootView.findViewById(id);
                                                                        if (tvShelf != null) {
                                                                            // Reached only once all sixteen children are found;
                                                                            // the root cast happens here, after every search.
                                                                            return new LayoutTsBsSingleBinding((ConstraintLayout) rootView, ivBottom,
                                                                                    ivCover, ivCoverImg, rlBook, rlShelf, tvClassify, tvDetail, tvMark0, tvMark1, tvMark2, tvMark3, tvName, tvRead,
                                                                                    tvReadBook, tvScore, tvShelf);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message; an id unknown to these resources would instead raise
            // Resources.NotFoundException.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
