/*
 * Binds the listen_permission_expire_dlg layout, rooted at a RelativeLayout, to fields for its
 * three buttons, close image, two RelativeLayout sections, two text views and a plain dialog_mask
 * view. The inflate overloads inflate the layout and pass its root to bind. bind checks nine ids
 * in a fixed order and either throws a NullPointerException naming the first missing one or builds
 * the binding.
 */
package com.evveza.adreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ListenPermissionExpireDlgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button bigButton;

    @NonNull
    public final Button btRewardVideo;

    @NonNull
    public final Button button;

    /**
     * Typed as plain View, so any view class under dialog_mask passes the lookup.
     */
    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after each argument has passed its null check, so every field is
     * non-null.
     */
    private ListenPermissionExpireDlgBinding(@NonNull RelativeLayout rootView,
            @NonNull Button bigButton, @NonNull Button btRewardVideo, @NonNull Button button,
            @NonNull View dialogMask, @NonNull ImageView ivClose, @NonNull RelativeLayout rlLine,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bigButton = bigButton;
        this.btRewardVideo = btRewardVideo;
        this.button = button;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.rlLine = rlLine;
        this.rlTop = rlTop;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenPermissionExpireDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenPermissionExpireDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for the root's layout params; attachment happens in the
        // next step, so the returned binding always wraps the layout's root.
        View root = inflater.inflate(R.layout.listen_permission_expire_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenPermissionExpireDlgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Check order sets which id is reported: if big_button and tv_title are both missing,
            // the message names big_button.
            id = R.id.big_button;
            Button bigButton = rootView.findViewById(id);
            if (bigButton == null) {
                break missingId;
            }

            id = R.id.bt_reward_video;
            Button btRewardVideo = rootView.findViewById(id);
            if (btRewardVideo == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = rootView.findViewById(id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = rootView.findViewById(id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout; it is
            // reached only once all nine lookups succeed.
            return new ListenPermissionExpireDlgBinding((RelativeLayout) rootView, bigButton,
                    btRewardVideo, button, dialogMask, ivClose, rlLine, rlTop, tvNotice, tvTitle);
        }
        // Converts the numeric id of the failed lookup into its resource name, so the message
        // names the view rather than showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
