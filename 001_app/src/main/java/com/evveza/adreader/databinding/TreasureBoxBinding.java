/*
 * Gives typed access to the treasure_box layout: a coin FrameLayout, a close image, a button text
 * and two description texts inside a ConstraintLayout root. bind searches the five children by id,
 * throws on the first one missing, and only then casts the root; both inflate overloads end in
 * bind.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class TreasureBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView bound from the id tv_button, not a Button widget.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final FrameLayout coinContainer;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView desc2;

    @NonNull
    public final ImageView ivClose;

    /**
     * Argument order matches bind's lookups: coinContainer, ivClose, button, desc, desc2.
     */
    private TreasureBoxBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout coinContainer, @NonNull ImageView ivClose, @NonNull TextView button,
            @NonNull TextView desc, @NonNull TextView desc2) {
        this.rootView = rootView;
        this.button = button;
        this.coinContainer = coinContainer;
        this.desc = desc;
        this.desc2 = desc2;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives this layout's root; the optional attach follows and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.treasure_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TreasureBoxBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each search; after a break it still holds that id, so if tv_desc
        // and tv_desc2 are both missing the message names only tv_desc.
        missingId: {
            id = R.id.fl_coin_container;
            FrameLayout coinContainer = rootView.findViewById(id);
            if (coinContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView desc2 = rootView.findViewById(id);
            if (desc2 == null) {
                break missingId;
            }

            // The root cast comes last, so a non-ConstraintLayout root surfaces as
            // ClassCastException only once all five children are found.
            return new TreasureBoxBinding((ConstraintLayout) rootView, coinContainer, ivClose,
                    button, desc, desc2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
