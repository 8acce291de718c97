/*
 * Gives typed access to the toast_read_wabao layout, whose root is a NightFrameLayout holding a
 * coin icon, a description text and a coin count text. inflate builds the view tree and hands it
 * to bind, which resolves each child by id and fails fast with the first missing id.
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
import com.evveza.adreader.view.nightview.NightFrameLayout;

public final class ToastReadWabaoBinding implements ViewBinding {
    @NonNull
    private final NightFrameLayout rootView;

    @NonNull
    public final ImageView ivCoinIcon;

    @NonNull
    public final TextView textDes;

    /**
     * Same object as rootView; no separate view exists for it.
     */
    @NonNull
    public final NightFrameLayout toastCoinRoot;

    @NonNull
    public final TextView tvCoinNum;

    private ToastReadWabaoBinding(@NonNull NightFrameLayout rootView, @NonNull ImageView ivCoinIcon,
            @NonNull TextView textDes, @NonNull NightFrameLayout toastCoinRoot,
            @NonNull TextView tvCoinNum) {
        this.rootView = rootView;
        this.ivCoinIcon = ivCoinIcon;
        this.textDes = textDes;
        this.toastCoinRoot = toastCoinRoot;
        this.tvCoinNum = tvCoinNum;
    }

    @Override
    @NonNull
    public NightFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastReadWabaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastReadWabaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent contributes only LayoutParams, then adds the root itself
        // when asked; with the one-argument overload parent is null and nothing is added.
        View root = inflater.inflate(R.layout.toast_read_wabao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastReadWabaoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_coin_icon;
            ImageView ivCoinIcon = rootView.findViewById(id);
            if (ivCoinIcon == null) {
                break missingId;
            }

            id = R.id.text_des;
            TextView textDes = rootView.findViewById(id);
            if (textDes == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type is reported only after
            // iv_coin_icon and text_des were found; a missing one of those throws first.
            NightFrameLayout toastCoinRoot = (NightFrameLayout) rootView;

            id = R.id.tv_coin_num;
            TextView tvCoinNum = rootView.findViewById(id);
            if (tvCoinNum == null) {
                break missingId;
            }

            return new ToastReadWabaoBinding((NightFrameLayout) rootView, ivCoinIcon, textDes,
                    toastCoinRoot, tvCoinNum);
        }
        // Reached only by a break; the resource name of the last id set goes into the exception,
        // e.g. the entry for tv_coin_num when just that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
