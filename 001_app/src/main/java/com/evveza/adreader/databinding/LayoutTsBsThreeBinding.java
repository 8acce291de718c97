/*
 * Binds the views of the layout_ts_bs_three layout into one object with a field per view, mostly
 * in three parallel sets indexed 0, 1 and 2: cover card and image, container, button, classify,
 * detail, two marks and name. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find; otherwise it passes every view to the private constructor. Callers keep the
 * returned object and reach the views through its public final fields and getRoot.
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

/**
 * Instances come only from bind, since the constructor is private, so each field holds a non-null
 * view found under the root and fixed for the object's lifetime.
 */
public final class LayoutTsBsThreeBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind and returned by getRoot; this is the
     * view a caller adds to a parent or shows.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBottom;

    /**
     * Typed as CardView; the image for index 0 is held separately in ivCover0Img, and indexes 1
     * and 2 follow the same pairing.
     */
    @NonNull
    public final CardView ivCover0;

    @NonNull
    public final ImageView ivCover0Img;

    @NonNull
    public final CardView ivCover1;

    @NonNull
    public final ImageView ivCover1Img;

    @NonNull
    public final CardView ivCover2;

    @NonNull
    public final ImageView ivCover2Img;

    @NonNull
    public final RelativeLayout rlBook0;

    @NonNull
    public final RelativeLayout rlBook1;

    @NonNull
    public final RelativeLayout rlBook2;

    @NonNull
    public final TextView tvBtn0;

    @NonNull
    public final TextView tvBtn1;

    @NonNull
    public final TextView tvBtn2;

    @NonNull
    public final TextView tvClassify0;

    @NonNull
    public final TextView tvClassify1;

    @NonNull
    public final TextView tvClassify2;

    @NonNull
    public final TextView tvDetail0;

    @NonNull
    public final TextView tvDetail1;

    @NonNull
    public final TextView tvDetail2;

    /**
     * There are two mark views per index. The first digit is the set from 0 to 2 and the second
     * picks one of the two, so tvMark10 is the first mark of set 1, bound from R.id.tv_mark1_0.
     */
    @NonNull
    public final TextView tvMark00;

    @NonNull
    public final TextView tvMark01;

    @NonNull
    public final TextView tvMark10;

    @NonNull
    public final TextView tvMark11;

    @NonNull
    public final TextView tvMark20;

    @NonNull
    public final TextView tvMark21;

    @NonNull
    public final TextView tvName0;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    /**
     * Stores the views as given, without checks; bind is the only caller and passes only views it
     * has already null-checked.
     */
    private LayoutTsBsThreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom,
            @NonNull CardView ivCover0, @NonNull ImageView ivCover0Img, @NonNull CardView ivCover1,
            @NonNull ImageView ivCover1Img, @NonNull CardView ivCover2, @NonNull ImageView ivCover2Img,
            @NonNull RelativeLayout rlBook0, @NonNull RelativeLayout rlBook1, @NonNull RelativeLayout rlBook2,
            @NonNull TextView tvBtn0, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
            @NonNull TextView tvClassify0, @NonNull TextView tvClassify1, @NonNull TextView tvClassify2,
            @NonNull TextView tvDetail0, @NonNull TextView tvDetail1, @NonNull TextView tvDetail2,
            @NonNull TextView tvMark00, @NonNull TextView tvMark01, @NonNull TextView tvMark10,
            @NonNull TextView tvMark11, @NonNull TextView tvMark20, @NonNull TextView tvMark21,
            @NonNull TextView tvName0, @NonNull TextView tvName1, @NonNull TextView tvName2) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivCover0 = ivCover0;
        this.ivCover0Img = ivCover0Img;
        this.ivCover1 = ivCover1;
        this.ivCover1Img = ivCover1Img;
        this.ivCover2 = ivCover2;
        this.ivCover2Img = ivCover2Img;
        this.rlBook0 = rlBook0;
        this.rlBook1 = rlBook1;
        this.rlBook2 = rlBook2;
        this.tvBtn0 = tvBtn0;
        this.tvBtn1 = tvBtn1;
        this.tvBtn2 = tvBtn2;
        this.tvClassify0 = tvClassify0;
        this.tvClassify1 = tvClassify1;
        this.tvClassify2 = tvClassify2;
        this.tvDetail0 = tvDetail0;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvMark00 = tvMark00;
        this.tvMark01 = tvMark01;
        this.tvMark10 = tvMark10;
        this.tvMark11 = tvMark11;
        this.tvMark20 = tvMark20;
        this.tvMark21 = tvMark21;
        this.tvName0 = tvName0;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTsBsThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsThreeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
        // layout params while bind still receives the layout's own root; with attachToRoot true,
        // inflate would return the parent instead.
        View root = inflater.inflate(R.layout.layout_ts_bs_three, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTsBsThreeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id the error names: if tv_btn1 and tv_name2
            // were both absent, the tv_btn1 lookup breaks out first and only it is reported.
            id = R.id.iv_bottom;
            ImageView ivBottom = rootView.findViewById(id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_cover0;
            CardView ivCover0 = rootView.findViewById(id);
            if (ivCover0 == null) {
                break missingId;
            }

            id = R.id.iv_cover0_img;
            ImageView ivCover0Img = rootView.findViewById(id);
            if (ivCover0Img == null) {
                break missingId;
            }

            id = R.id.iv_cover1;
            CardView ivCover1 = rootView.findViewById(id);
            if (ivCover1 == null) {
                break missingId;
            }

            id = R.id.iv_cover1_img;
            ImageView ivCover1Img = rootView.findViewById(id);
            if (ivCover1Img == null) {
                break missingId;
            }

            id = R.id.iv_cover2;
            CardView ivCover2 = rootView.findViewById(id);
            if (ivCover2 == null) {
                break missingId;
            }

            id = R.id.iv_cover2_img;
            ImageView ivCover2Img = rootView.findViewById(id);
            if (ivCover2Img == null) {
                break missingId;
            }

            id = R.id.rl_book0;
            RelativeLayout rlBook0 = rootView.findViewById(id);
            if (rlBook0 == null) {
                break missingId;
            }

            id = R.id.rl_book1;
            RelativeLayout rlBook1 = rootView.findViewById(id);
            if (rlBook1 == null) {
                break missingId;
            }

            id = R.id.rl_book2;
            RelativeLayout rlBook2 = rootView.findViewById(id);
            if (rlBook2 == null) {
                break missingId;
            }

            id = R.id.tv_btn0;
            TextView tvBtn0 = rootView.findViewById(id);
            if (tvBtn0 == null) {
                break missingId;
            }

            id = R.id.tv_btn1;
            TextView tvBtn1 = rootView.findViewById(id);
            if (tvBtn1 == null) {
                break missingId;
            }

            id = R.id.tv_btn2;
            TextView tvBtn2 = rootView.findViewById(id);
            if (tvBtn2 == null) {
                break missingId;
            }

            id = R.id.tv_classify0;
            TextView tvClassify0 = rootView.findViewById(id);
            if (tvClassify0 == null) {
                break missingId;
            }

            id = R.id.tv_classify1;
            TextView tvClassify1 = rootView.findViewById(id);
            if (tvClassify1 == null) {
                break missingId;
            }

            id = R.id.tv_classify2;
            TextView tvClassify2 = rootView.findViewById(id);
            if (tvClassify2 == null) {
                break missingId;
            }

            id = R.id.tv_detail0;
            TextView tvDetail0 = rootView.findViewById(id);
            if (tvDetail0 == null) {
                break missingId;
            }

            id = R.id.tv_detail1;
            TextView tvDetail1 = rootView.findViewById(id);
            if (tvDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_detail2;
            TextView tvDetail2 = rootView.findViewById(id);
            if (tvDetail2 == null) {
                break missingId;
            }

            id = R.id.tv_mark0_0;
            TextView tvMark00 = rootView.findViewById(id);
            if (tvMark00 == null) {
                break missingId;
            }

            id = R.id.tv_mark0_1;
            TextView tvMark01 = rootView.findViewById(id);
            if (tvMark01 == null) {
                break missingId;
            }

            id = R.id.tv_mark1_0;
            TextView tvMark10 = rootView.findViewById(id);
            if (tvMark10 == null) {
                break missingId;
            }

            id = R.id.tv_mark1_1;
            TextView tvMark11 = rootView.findViewById(id);
            if (tvMark11 == null) {
                break missingId;
            }

            id = R.id.tv_mark2_0;
            TextView tvMark20 = rootView.findViewById(id);
            if (tvMark20 == null) {
                break missingId;
            }

            id = R.id.tv_mark2_1;
            TextView tvMark21 = rootView.findViewById(id);
            if (tvMark21 == null) {
                break missingId;
            }

            id = R.id.tv_name0;
            TextView tvName0 = rootView.findViewById(id);
            if (tvName0 == null) {
                break missingId;
            }

            id = R.id.tv_name1;
            TextView tvName1 = rootView.findViewById(id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tv_name2;
            TextView tvName2 = rootView.findViewById(id);
            if (tvName2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; it is
            // reached only after all 28 lookups succeed.
            return new LayoutTsBsThreeBinding((ConstraintLayout) rootView, ivBottom, ivCover0,
                    ivCover0Img, ivCover1, ivCover1Img, ivCover2, ivCover2Img, rlBook0, rlBook1,
                    rlBook2, tvBtn0, tvBtn1, tvBtn2, tvClassify0, tvClassify1, tvClassify2,
                    tvDetail0, tvDetail1, tvDetail2, tvMark00, tvMark01, tvMark10, tvMark11,
                    tvMark20, tvMark21, tvName0, tvName1, tvName2);
        }
        // getResourceName turns the id of the failed lookup into its full package:type/entry name,
        // so the message shows which view the layout lacks rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
