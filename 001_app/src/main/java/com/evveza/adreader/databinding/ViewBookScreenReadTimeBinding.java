/*
 * Gives typed access to the view_book_screen_read_time layout: a title, a mask view, a
 * RecyclerView and a nested today section with its own ConstraintLayout, label, time and unit
 * texts. bind casts the root first, then resolves seven children by id, stopping at the first one
 * absent; the inflate overloads build the tree and delegate to bind.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ViewBookScreenReadTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as rootView, distinct from todayRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as plain View, so any widget with id read_time_mask satisfies the lookup.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView today;

    @NonNull
    public final ConstraintLayout todayRoot;

    @NonNull
    public final TextView todayTime;

    @NonNull
    public final TextView todayUnit;

    /**
     * Arguments follow bind's order: root, container, then the seven looked-up views.
     */
    private ViewBookScreenReadTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull View mask,
            @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull TextView today,
            @NonNull ConstraintLayout todayRoot, @NonNull TextView todayTime,
            @NonNull TextView todayUnit) {
        this.rootView = rootView;
        this.container = container;
        this.mask = mask;
        this.recycler = recycler;
        this.title = title;
        this.today = today;
        this.todayRoot = todayRoot;
        this.todayTime = todayTime;
        this.todayUnit = todayUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBookScreenReadTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBookScreenReadTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater, so bind gets this layout's root and not parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_book_screen_read_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBookScreenReadTimeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even if children are missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.read_time_mask;
            View mask = rootView.findViewById(id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.read_time_recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.read_time_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.read_time_today;
            TextView today = rootView.findViewById(id);
            if (today == null) {
                break missingId;
            }

            id = R.id.read_time_today_root;
            // A nested ConstraintLayout found by id, separate from the root that container refers
            // to.
            ConstraintLayout todayRoot = rootView.findViewById(id);
            if (todayRoot == null) {
                break missingId;
            }

            id = R.id.read_time_today_time;
            TextView todayTime = rootView.findViewById(id);
            if (todayTime == null) {
                break missingId;
            }

            id = R.id.read_time_today_unit;
            TextView todayUnit = rootView.findViewById(id);
            if (todayUnit == null) {
                break missingId;
            }

            return new ViewBookScreenReadTimeBinding((ConstraintLayout) rootView, container, mask,
                    recycler, title, today, todayRoot, todayTime, todayUnit);
        }
        // Reached only through a break; id still holds the first view that was null, e.g.
        // read_time_today_time when the title and today root exist but that text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
