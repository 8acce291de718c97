package com.evveza.adreader.ui.dialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * A confirm dialog built from its arguments: "title", "content", "okbtn", "cancle" (no cancel
 * button when absent), "isCancleOutside", "isNeedClose" (the close mark) and "tag". The host
 * (a Callback) hears which button was pressed, with the tag.
 */
public class ConfirmDialogFragment extends BaseDialog {

    public interface Callback {
        void confirmDialogResult(String userTag, boolean leftBtn);
    }

    private Callback callback;

    public static ConfirmDialogFragment newInstance(Bundle args) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String tag = args.getString("tag");
        setCancelable(args.getBoolean("isCancleOutside", true));
        View view = inflateCommon(inflater, container, args.getString("title"), args.getString("content"),
                args.getString("cancle"), args.getString("okbtn"));
        view.findViewById(R.id.dialog_close).setVisibility(args.getBoolean("isNeedClose", false) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss(false);
            if (callback != null) {
                callback.confirmDialogResult(tag, true);
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (callback != null) {
                callback.confirmDialogResult(tag, false);
            }
        });
        return view;
    }
}
