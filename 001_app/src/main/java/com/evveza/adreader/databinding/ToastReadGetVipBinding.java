/*
 * Gives typed access to the views of the toast_read_get_vip layout: a coin icon, a tips text and a
 * VIP count text. Both inflate overloads end in bind, which finds every child by id once and
 * builds an immutable holder, so callers read the public fields instead of searching the tree
 * again.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ToastReadGetVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCoinIcon;

    /**
     * Refers to the same ConstraintLayout as rootView; bind assigns both from the root view.
     */
    @NonNull
    public final ConstraintLayout toastCoinRoot;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVipNum;

    private ToastReadGetVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoinIcon,
            @NonNull ConstraintLayout toastCoinRoot, @NonNull TextView tvTips, @NonNull TextView tvVipNum) {
        this.rootView = rootView;
        this.ivCoinIcon = ivCoinIcon;
        this.toastCoinRoot = toastCoinRoot;
        this.tvTips = tvTips;
        this.tvVipNum = tvVipNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastReadGetVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so parent only supplies LayoutParams and bind gets the
        // layout's own root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.toast_read_get_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastReadGetVipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each search, so leaving the block early leaves id naming the absent
        // view; with tv_tips and tv_vip_num both missing, the break comes at tv_tips and only it
        // is reported.
        missingId: {
            id = R.id.iv_coin_icon;
            ImageView ivCoinIcon = rootView.findViewById(id);
            if (ivCoinIcon == null) {
                break missingId;
            }

            // No lookup is needed for the root; a root that is not a ConstraintLayout throws
            // ClassCastException here, not the missing-view error.
            ConstraintLayout toastCoinRoot = (ConstraintLayout) rootView;

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_vip_num;
            TextView tvVipNum = rootView.findViewById(id);
            if (tvVipNum == null) {
                break missingId;
            }

            return new ToastReadGetVipBinding((ConstraintLayout) rootView, ivCoinIcon,
                    toastCoinRoot, tvTips, tvVipNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
