/*
 * Holds typed references to the views of the layout_ts_bs_single_new layout, whose root is a
 * NightConstraintLayout. As in the other bindings, inflate ends in bind, which searches for each
 * required child in a fixed order, casts the root, and hands everything to the private constructor
 * or throws naming the first missing id. The root is not searched by id but taken from the view
 * passed to bind. It is exposed twice: through getRoot and through the public root field.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class LayoutTsBsSingleNewBinding implements ViewBinding {
    @NonNull
    private final NightConstraintLayout rootView;
    @NonNull
    public final ImageView bottomBg;
    @NonNull
    public final ImageView btn;
    @NonNull
    public final ImageView closeBottom;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView intro;
    @NonNull
    public final YYImageView ivActive;
    @NonNull
    public final ImageView ivCloseDialog;
    @NonNull
    public final FrameLayout ivCoverBg;
    @NonNull
    public final ImageView ivCoverImg;
    @NonNull
    public final ImageView left;
    @NonNull
    public final ImageView right;
    @NonNull
    public final NightConstraintLayout root;
    @NonNull
    public final FrameLayout rootBg;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final RelativeLayout temp;
    @NonNull
    public final TextView tvMark0;
    @NonNull
    public final TextView tvMark1;
    @NonNull
    public final TextView tvMark2;

    /**
     * Private, so only bind can create instances and every field is guaranteed non-null; rootView
     * and root receive the same argument.
     */
    private LayoutTsBsSingleNewBinding(@NonNull NightConstraintLayout rootView, @NonNull ImageView bottomBg, @NonNull ImageView btn,
                                      @NonNull ImageView closeBottom, @NonNull Group group, @NonNull TextView intro,
                                      @NonNull YYImageView ivActive, @NonNull ImageView ivCloseDialog, @NonNull FrameLayout ivCoverBg, @NonNull ImageView ivCoverImg,
                                      @NonNull ImageView left, @NonNull ImageView right, @NonNull NightConstraintLayout root,
                                      @NonNull FrameLayout rootBg, @NonNull ImageView shadow, @NonNull RelativeLayout temp,
                                      @NonNull TextView tvMark0, @NonNull TextView tvMark1, @NonNull TextView tvMark2) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.btn = btn;
        this.closeBottom = closeBottom;
        this.group = group;
        this.intro = intro;
        this.ivActive = ivActive;
        this.ivCloseDialog = ivCloseDialog;
        this.ivCoverBg = ivCoverBg;
        this.ivCoverImg = ivCoverImg;
        this.left = left;
        this.right = right;
        this.root = root;
        this.rootBg = rootBg;
        this.shadow = shadow;
        this.temp = temp;
        this.tvMark0 = tvMark0;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
    }

    @Override
    @NonNull
    public NightConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTsBsSingleNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsSingleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root, which bind then
        // casts; with true, the parent would be returned and cast instead.
        View root = inflater.inflate(R.layout.layout_ts_bs_single_new, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise addView is called
            // on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTsBsSingleNewBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so on a miss it names the absent view.
        int id;
        // Each found child nests the next lookup; only the innermost branch returns, so any null
        // falls through to the throw at the end of this block.
        missingId: {
            // Order matters for reporting: the first absent id in this sequence is the one named,
            // and later ones are not searched.
            id = R.id.bottom_bg;
            ImageView bottomBg = rootView.findViewById(id);
            if (bottomBg != null) {
                id = R.id.btn;
                ImageView btn = rootView.findViewById(id);
                if (btn != null) {
                    id = R.id.close_bottom;
                    ImageView closeBottom = rootView.findViewById(id);
                    if (closeBottom != null) {
                        id = R.id.group;
                        Group group = rootView.findViewById(id);
                        if (group != null) {
                            id = R.id.intro;
                            TextView intro = rootView.findViewById(id);
                            if (intro != null) {
                                id = R.id.iv_active;
                                YYImageView ivActive = rootView.findViewById(id);
                                if (ivActive != null) {
                                    id = R.id.iv_close_dialog;
                                    ImageView ivCloseDialog = rootView.findViewById(id);
                                    if (ivCloseDialog != null) {
                                        id = R.id.iv_cover_bg;
                                        FrameLayout ivCoverBg = rootView.findViewById(id);
                                        if (ivCoverBg != null) {
                                            id = R.id.iv_cover_img;
                                            ImageView ivCoverImg = rootView.findViewById(id);
                                            if (ivCoverImg != null) {
                                                id = R.id.left;
                                                ImageView left = rootView.findViewById(id);
                                                if (left != null) {
                                                    id = R.id.right;
                                                    ImageView right = rootView.findViewById(id);
                                                    if (right != null) {
                                                        // The root is cast here, between the right and
                                                        // root_bg lookups, so a root of another type throws
                                                        // ClassCastException only once every earlier child
                                                        // has been found.
                                                        NightConstraintLayout nightConstraintLayout = (NightConstraintLayout) rootView;
                                                        id = R.id.root_bg;
                                                        FrameLayout rootBg = rootView.findViewById(id);
                                                        if (rootBg != null) {
                                                            id = R.id.shadow;
                                                            ImageView shadow = rootView.findViewById(id);
                                                            if (shadow != null) {
                                                                id = R.id.temp;
                                                                RelativeLayout temp = rootView.findViewById(id);
                                                                if (temp != null) {
                                                                    id = R.id.tv_mark0;
                                                                    TextView tvMark0 = rootView.findViewById(id);
                                                                    if (tvMark0 != null) {
                                                                        id = R.id.tv_mark1;
                                                                        TextView tvMark1 = rootView.findViewById(id);
                                                                        if (tvMark1 != null) {
                                                                            id = R.id.tv_mark2;
                                                                            TextView tvMark2 = rootView.findViewById(id);
                                                                            if (tvMark2 != null) {
                                                                                // The same NightConstraintLayout is passed for both
                                                                                // rootView and root.
                                                                                return new LayoutTsBsSingleNewBinding(
                                                                                        nightConstraintLayout, bottomBg, btn, closeBottom, group, intro, ivActive, ivCloseDialog,
                                                                                        ivCoverBg, ivCoverImg, left, right, nightConstraintLayout, rootBg, shadow, temp,
                                                                                        tvMark0, tvMark1, tvMark2);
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
            }
            // Resolves the numeric id to its resource name for the message; for example, a missing
            // shadow view yields a name ending in id/shadow.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
