/*
 * Gives typed access to the top_bar layout: a RelativeLayout root with a close button, an
 * AppCompatImageView button and a title. bind checks the three children by id and throws naming
 * the first absent one; the inflate overloads feed it the inflated root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class TopBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AppCompatImageView lButton;

    /**
     * The same RelativeLayout as rootView.
     */
    @NonNull
    public final RelativeLayout topMain;

    @NonNull
    public final TextView title;

    private TopBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout topMain,
            @NonNull ImageView closeButton, @NonNull AppCompatImageView lButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.topMain = topMain;
        this.closeButton = closeButton;
        this.lButton = lButton;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView after inflating, so the inflater never returns
        // parent and bind always sees the top_bar root.
        View root = inflater.inflate(R.layout.top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a wrong root type throws ClassCastException
            // even when children are missing; topMain and rootView end up the same object.
            RelativeLayout topMain = (RelativeLayout) rootView;

            id = R.id.top_bar_close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.top_bar_l_button;
            AppCompatImageView lButton = rootView.findViewById(id);
            if (lButton == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new TopBarBinding((RelativeLayout) rootView, topMain, closeButton, lButton,
                    title);
        }
        // Reached only through a break, with id holding the first absent view, e.g.
        // top_bar_l_button when the close button exists but that button does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
