/*
 * Gives typed access to the tool_bar layout, whose YYRelativeLayout root holds an image-tab
 * container, an animated tab view, two images, a notice text, an unread-dot image and a title.
 * bind resolves seven children by id in a fixed order and stops at the first that is absent; the
 * inflate overloads build the tree and delegate to it.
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
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.widget.AnimationTabView;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ToolBarBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final AnimationTabView animaImg;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgBig;

    @NonNull
    public final TextView notice;

    @NonNull
    public final RelativeLayout rlTabImg;

    /**
     * Bound from the id tool_bar_reddot, so the field name and id differ.
     */
    @NonNull
    public final ImageView tabUnreadImageView;

    @NonNull
    public final TextView title;

    /**
     * Arguments follow bind's lookup order, with rlTabImg right after the root, which differs from
     * the field declaration order.
     */
    private ToolBarBinding(@NonNull YYRelativeLayout rootView, @NonNull RelativeLayout rlTabImg,
            @NonNull AnimationTabView animaImg, @NonNull ImageView img, @NonNull ImageView imgBig,
            @NonNull TextView notice, @NonNull ImageView tabUnreadImageView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.animaImg = animaImg;
        this.img = img;
        this.imgBig = imgBig;
        this.notice = notice;
        this.rlTabImg = rlTabImg;
        this.tabUnreadImageView = tabUnreadImageView;
        this.title = title;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned root is always this layout's root
        // and attaching is a separate addView; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.tool_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Every lookup updates id first; the break carries the id of the first null result, so
        // with tool_bar_img and tool_bar_title both missing only tool_bar_img is named.
        missingId: {
            id = R.id.rl_tab_img;
            RelativeLayout rlTabImg = rootView.findViewById(id);
            if (rlTabImg == null) {
                break missingId;
            }

            id = R.id.tool_bar_anima_img;
            AnimationTabView animaImg = rootView.findViewById(id);
            if (animaImg == null) {
                break missingId;
            }

            id = R.id.tool_bar_img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tool_bar_img_big;
            ImageView imgBig = rootView.findViewById(id);
            if (imgBig == null) {
                break missingId;
            }

            id = R.id.tool_bar_notice;
            TextView notice = rootView.findViewById(id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.tool_bar_reddot;
            ImageView tabUnreadImageView = rootView.findViewById(id);
            if (tabUnreadImageView == null) {
                break missingId;
            }

            id = R.id.tool_bar_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only here, after all seven lookups succeed, so a root that is not a
            // YYRelativeLayout shows as ClassCastException only when every child exists.
            return new ToolBarBinding((YYRelativeLayout) rootView, rlTabImg, animaImg, img, imgBig,
                    notice, tabUnreadImageView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
