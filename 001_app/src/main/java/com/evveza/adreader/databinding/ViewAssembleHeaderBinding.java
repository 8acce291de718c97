/*
 * Gives typed access to the view_assemble_header layout: a LinearLayout root with a rank image, a
 * book store image and two RelativeLayout sections. bind looks up the four children by id in a
 * fixed order, throws naming the first one missing, and otherwise builds the holder the inflate
 * overloads return.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ViewAssembleHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the id image_assemble_rank; the other fields likewise map to image_book_store,
     * layout_book_store and layout_rank.
     */
    @NonNull
    public final ImageView assembleRankImage;

    @NonNull
    public final ImageView bookStoreImage;

    @NonNull
    public final RelativeLayout bookStoreLayout;

    @NonNull
    public final RelativeLayout rankLayout;

    /**
     * No field besides rootView holds the root; it is reachable only through getRoot.
     */
    private ViewAssembleHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView assembleRankImage, @NonNull ImageView bookStoreImage,
            @NonNull RelativeLayout bookStoreLayout, @NonNull RelativeLayout rankLayout) {
        this.rootView = rootView;
        this.assembleRankImage = assembleRankImage;
        this.bookStoreImage = bookStoreImage;
        this.bookStoreLayout = bookStoreLayout;
        this.rankLayout = rankLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAssembleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAssembleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is always this layout's
        // LinearLayout root; attaching happens after, and only when requested with a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_assemble_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAssembleHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Because id changes before each search, the exception names the first absent view in
        // lookup order; e.g. with layout_book_store and layout_rank both gone, layout_book_store
        // is reported.
        missingId: {
            id = R.id.image_assemble_rank;
            ImageView assembleRankImage = rootView.findViewById(id);
            if (assembleRankImage == null) {
                break missingId;
            }

            id = R.id.image_book_store;
            ImageView bookStoreImage = rootView.findViewById(id);
            if (bookStoreImage == null) {
                break missingId;
            }

            id = R.id.layout_book_store;
            RelativeLayout bookStoreLayout = rootView.findViewById(id);
            if (bookStoreLayout == null) {
                break missingId;
            }

            id = R.id.layout_rank;
            RelativeLayout rankLayout = rootView.findViewById(id);
            if (rankLayout == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all four lookups succeed, so a wrong root
            // type is reported as ClassCastException, not as a missing view.
            return new ViewAssembleHeaderBinding((LinearLayout) rootView, assembleRankImage,
                    bookStoreImage, bookStoreLayout, rankLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
