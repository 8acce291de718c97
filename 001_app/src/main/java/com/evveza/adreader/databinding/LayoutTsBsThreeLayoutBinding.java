/*
 * Binds the layout_ts_bs_three_layout layout, whose one required child is a TSThreeBooksView under
 * id bs_ts_three_view_id. The inflate overloads inflate the layout and pass its root to bind,
 * which returns the binding or throws a NullPointerException naming the id when that view is
 * absent.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSThreeBooksView;

public final class LayoutTsBsThreeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TSThreeBooksView bsTsThreeView;

    private LayoutTsBsThreeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TSThreeBooksView bsTsThreeViewId) {
        this.rootView = rootView;
        this.bsTsThreeView = bsTsThreeViewId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTsBsThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_ts_bs_three_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTsBsThreeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.bs_ts_three_view_id;
            // The found view must be a TSThreeBooksView, because findViewById's generic result is
            // cast to the local's type; a different view class under this id throws
            // ClassCastException.
            TSThreeBooksView bsTsThreeViewId = rootView.findViewById(id);
            if (bsTsThreeViewId == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // the child was found.
            return new LayoutTsBsThreeLayoutBinding((ConstraintLayout) rootView, bsTsThreeViewId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
