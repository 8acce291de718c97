/*
 * Binds the layout_wabao_box layout, whose root is a NightFrameLayout, to fields for its image,
 * text, linear-layout and plain divider views. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each required child in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The container
 * field is the root itself, so container and getRoot return the same object.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightFrameLayout;

public final class LayoutWabaoBoxBinding implements ViewBinding {
    @NonNull
    private final NightFrameLayout rootView;

    /**
     * The same object as rootView: bind casts the root to it rather than looking it up by id, so
     * the layout needs no separate container id.
     */
    @NonNull
    public final NightFrameLayout container;

    @NonNull
    public final ImageView imageBox;

    @NonNull
    public final ImageView imageLookLeft;

    @NonNull
    public final ImageView imageTakeToWechat;

    @NonNull
    public final ImageView ivNewBox;

    @NonNull
    public final LinearLayout llLook;

    @NonNull
    public final TextView textContinue;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView textDirect;

    @NonNull
    public final TextView textHistory;

    @NonNull
    public final TextView textLook;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvWabaoContinue;

    /**
     * viewDescLine and viewHistoryLine are typed as plain View, so any view class under those ids
     * is accepted.
     */
    @NonNull
    public final View viewDescLine;

    @NonNull
    public final View viewHistoryLine;

    /**
     * rootView and container receive the same reference from bind, so changes made through either
     * field affect one view.
     */
    private LayoutWabaoBoxBinding(@NonNull NightFrameLayout rootView,
            @NonNull NightFrameLayout container, @NonNull ImageView imageBox,
            @NonNull ImageView imageLookLeft, @NonNull ImageView imageTakeToWechat,
            @NonNull ImageView ivNewBox, @NonNull LinearLayout llLook,
            @NonNull TextView textContinue, @NonNull TextView textDesc,
            @NonNull TextView textDirect, @NonNull TextView textHistory,
            @NonNull TextView textLook, @NonNull TextView textTitle,
            @NonNull TextView tvWabaoContinue, @NonNull View viewDescLine,
            @NonNull View viewHistoryLine) {
        this.rootView = rootView;
        this.container = container;
        this.imageBox = imageBox;
        this.imageLookLeft = imageLookLeft;
        this.imageTakeToWechat = imageTakeToWechat;
        this.ivNewBox = ivNewBox;
        this.llLook = llLook;
        this.textContinue = textContinue;
        this.textDesc = textDesc;
        this.textDirect = textDirect;
        this.textHistory = textHistory;
        this.textLook = textLook;
        this.textTitle = textTitle;
        this.tvWabaoContinue = tvWabaoContinue;
        this.viewDescLine = viewDescLine;
        this.viewHistoryLine = viewHistoryLine;
    }

    @Override
    @NonNull
    public NightFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWabaoBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWabaoBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params and attaches through addView below,
        // so bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.layout_wabao_box, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWabaoBoxBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a NightFrameLayout throws
            // ClassCastException before any missing child is reported; it never breaks out of the
            // block.
            NightFrameLayout container = (NightFrameLayout) rootView;

            // Lookups run in this order, so with both text_look and view_history_line absent the
            // error names text_look.
            id = R.id.image_box;
            ImageView imageBox = rootView.findViewById(id);
            if (imageBox == null) {
                break missingId;
            }

            id = R.id.image_look_left;
            ImageView imageLookLeft = rootView.findViewById(id);
            if (imageLookLeft == null) {
                break missingId;
            }

            id = R.id.image_take_to_wechat;
            ImageView imageTakeToWechat = rootView.findViewById(id);
            if (imageTakeToWechat == null) {
                break missingId;
            }

            id = R.id.iv_new_box;
            ImageView ivNewBox = rootView.findViewById(id);
            if (ivNewBox == null) {
                break missingId;
            }

            id = R.id.ll_look;
            LinearLayout llLook = rootView.findViewById(id);
            if (llLook == null) {
                break missingId;
            }

            id = R.id.text_continue;
            TextView textContinue = rootView.findViewById(id);
            if (textContinue == null) {
                break missingId;
            }

            id = R.id.text_desc;
            TextView textDesc = rootView.findViewById(id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.text_direct;
            TextView textDirect = rootView.findViewById(id);
            if (textDirect == null) {
                break missingId;
            }

            id = R.id.text_history;
            TextView textHistory = rootView.findViewById(id);
            if (textHistory == null) {
                break missingId;
            }

            id = R.id.text_look;
            TextView textLook = rootView.findViewById(id);
            if (textLook == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.tv_wabao_continue;
            TextView tvWabaoContinue = rootView.findViewById(id);
            if (tvWabaoContinue == null) {
                break missingId;
            }

            id = R.id.view_desc_line;
            View viewDescLine = rootView.findViewById(id);
            if (viewDescLine == null) {
                break missingId;
            }

            id = R.id.view_history_line;
            View viewHistoryLine = rootView.findViewById(id);
            if (viewHistoryLine == null) {
                break missingId;
            }

            // Casting rootView again here yields the same object already held in container.
            return new LayoutWabaoBoxBinding((NightFrameLayout) rootView, container, imageBox,
                    imageLookLeft, imageTakeToWechat, ivNewBox, llLook, textContinue, textDesc,
                    textDirect, textHistory, textLook, textTitle, tvWabaoContinue, viewDescLine,
                    viewHistoryLine);
        }
        // getResourceName maps the id of the failed lookup to its full resource name for the
        // message, so the exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
