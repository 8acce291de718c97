/*
 * A prompt dialog whose tip text, button labels and rotation are packed into fragment arguments by
 * newInstance and read back in onViewCreated. The part of the tip from the 《 mark through the 》
 * mark is drawn bold and dark. Cancel, confirm and close each notify the listener and then
 * dismiss. The listener must be set before the view is created to receive onViewCreate, and
 * onDismiss clears it, so no callback fires after the first dismissal. A night-mode setting read
 * at view creation shows or hides a mask over the layout.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import app.reader.exchange.ReadSettingManager;

/**
 * 提示加书架弹窗
 */
public class ReadAddBookDialog extends BaseDialog {

    /**
     * Bundle keys are written by newInstance and read by onViewCreated, so a key renamed on only
     * one side loses that value.
     */
    private static final String ARG_TIP = "DIALOG_TIP";
    private static final String ARG_CANCEL_VALUE = "DIALOG_CANCEL_VALUE";
    private static final String ARG_CONFIRM_VALUE = "DIALOG_CONFIRM_VALUE";
    private static final String ARG_ROTATE = "DIALOG_ROTATE";

    /**
     * Held only from setListener until onDismiss nulls it.
     */
    private ActionListener listener;

    /**
     * The listener runs before dismiss, so it sees the dialog still showing.
     */
    private void onCancelClick(View v) {
        if(listener !=null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View v) {
        if(listener !=null) {
            listener.onConfirm();
        }
        dismiss();
    }
    private void onCloseClick(View v) {
        if(listener !=null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * Values travel as arguments rather than fields, so a recreated fragment still finds them; a
     * rotate of 0 or less leaves the layout unrotated.
     */
    public static ReadAddBookDialog newInstance(String tip, String cancel, String confirm, int rotate) {
        Bundle args = new Bundle();
        args.putString(ARG_TIP, tip);
        args.putString(ARG_CANCEL_VALUE, cancel);
        args.putString(ARG_CONFIRM_VALUE, confirm);
        args.putInt(ARG_ROTATE, rotate);
        ReadAddBookDialog fragment = new ReadAddBookDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(@NonNull ActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves the inflated layout as the only visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside touches close the dialog, but within this class only the three
        // click handlers call the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.module_dialog_app_tip_new, container, false);
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Whichever path closed the dialog, later clicks only dismiss and notify nobody.
        listener = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These defaults apply only when there are no arguments at all.
        String tip = "";
        String cancel = "";
        String confirm = "";
        int rotate = 0;
        if(getArguments()!=null) {
            tip = getArguments().getString(ARG_TIP);
            cancel = getArguments().getString(ARG_CANCEL_VALUE);
            confirm = getArguments().getString(ARG_CONFIRM_VALUE);
            rotate = getArguments().getInt(ARG_ROTATE);
        }

        // Only positive angles are applied, so rotate=90 turns the tip container a quarter turn
        // and negative values are ignored.
        if(rotate>0) {
            view.findViewById(R.id.module_dialog_app_tip).setRotation(rotate);
        }

        // The span runs from the 《 index up to and including 》; for "Add 《Title》?" 《 is at 4 and 》
        // at 10, giving the range [4, 11).
        SpannableString ss = new SpannableString(tip);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ss.setSpan(styleSpan,  tip.indexOf("《"),
                tip.indexOf("》")+1, 0);
        ss.setSpan(colorSpan,  tip.indexOf("《"),
                tip.indexOf("》")+1, 0);
        ((TextView) view.findViewById(R.id.module_dialog_app_tip_notice)).setText(ss);
        TextView cancelView = (TextView) view.findViewById(R.id.module_dialog_app_tip_cancel);
        // An empty or null label keeps the layout's default text.
        if(!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        TextView confirmView = (TextView) view.findViewById(R.id.module_dialog_app_tip_sure);
        if(!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }

        // This fires only if setListener was called before the view was created.
        if (listener != null) {
            listener.onViewCreate();
        }

        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        // The night setting is read once, so switching modes while the dialog is open does not
        // update the mask.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_app_tip_mask)
                    .setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_app_tip_mask)
                    .setVisibility(View.GONE);
        }
    }

    public interface ActionListener {
        /**
         * 弹窗被创建
         */
        void onViewCreate();
        /**
         * 点击取消
         */
        void onCancel();
        /**
         * 点击确定
         */
        void onConfirm();
        /**
         * 点击关闭
         */
        void onClose();
    }
}
