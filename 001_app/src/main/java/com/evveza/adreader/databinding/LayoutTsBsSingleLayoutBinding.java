/*
 * Binds the layout_ts_bs_single_layout layout, whose single required child is a TSSingleBooksView,
 * following the same path as the other bindings: inflate goes through bind, which looks up that
 * child and either builds the binding or throws naming the missing id.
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
import com.evveza.adreader.ui.main.widget.BookStoreTSViews.TSSingleBooksView;

public final class LayoutTsBsSingleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TSSingleBooksView bsTsSingleViewId;

    private LayoutTsBsSingleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TSSingleBooksView bsTsSingleViewId) {
        this.rootView = rootView;
        this.bsTsSingleViewId = bsTsSingleViewId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTsBsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root itself; attaching, when
        // requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ts_bs_single_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTsBsSingleLayoutBinding bind(@NonNull View rootView) {

        // One lookup only, so no labeled block is needed; a null result goes straight to the
        // exception.
        int id = R.id.bs_ts_single_view_id;
        TSSingleBooksView bsTsSingleViewId = rootView.findViewById(id);
        if (bsTsSingleViewId == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout only after the child lookup succeeds.
        return new LayoutTsBsSingleLayoutBinding((ConstraintLayout) rootView, bsTsSingleViewId);
    }
}
