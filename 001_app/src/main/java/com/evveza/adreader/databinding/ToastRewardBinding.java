/*
 * Gives typed access to the toast_reward layout: an image, a number text and a tips text inside a
 * NightConstraintLayout root. bind checks the three children in the order image, num, tv_tips and
 * throws naming the first one absent; otherwise it returns the holder the inflate overloads pass
 * back.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class ToastRewardBinding implements ViewBinding {
    @NonNull
    private final NightConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Holds the root view again; bind passes the same NightConstraintLayout for rootView and this
     * field.
     */
    @NonNull
    public final NightConstraintLayout container;

    @NonNull
    public final TextView num;

    @NonNull
    public final TextView tvTips;

    /**
     * The parameter named root is stored in container; argument order here is image, num, root,
     * tvTips, unlike the field order.
     */
    private ToastRewardBinding(@NonNull NightConstraintLayout rootView, @NonNull ImageView image,
            @NonNull TextView num, @NonNull NightConstraintLayout root, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.image = image;
        this.num = num;
        this.container = root;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public NightConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attached by the inflater itself, so bind always receives this layout's root, not
        // parent.
        View root = inflater.inflate(R.layout.toast_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastRewardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = rootView.findViewById(id);
            if (num == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's top element is not a
            // NightConstraintLayout, and only after image and num were found.
            NightConstraintLayout root = (NightConstraintLayout) rootView;

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new ToastRewardBinding((NightConstraintLayout) rootView, image, num, root, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
