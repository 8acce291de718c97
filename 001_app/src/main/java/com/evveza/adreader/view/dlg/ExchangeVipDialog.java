/*
 * Asks the user to confirm an exchange of coins for ad-free days, with the amounts passed in
 * through fragment arguments. newInstance packs isRead, goldCount and dayTime into a Bundle under
 * the three static keys. onViewCreated reads them back, fills the notice text and binds the
 * buttons. isRead selects which of two event-id sets is tracked for show, cancel and confirm, and
 * it is kept in a field so the click handlers use the value read at view creation. Confirm calls
 * the ExchangeClickListener before dismissing, while cancel only dismisses.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.view.dlg.base.BaseDialog;

import java.util.HashMap;

import app.reader.base.stats.event.EventTracker;
import app.reader.exchange.ReadSettingManager;

public class ExchangeVipDialog extends BaseDialog {

    /**
     * These keys are shared by newInstance and onViewCreated. Changing one string on only one side
     * breaks the round trip, and the dialog then falls back to the getBoolean and getInt defaults,
     * false and 0.
     */
    public static String readKey = "EXD_BOOL_READ";
    public static String goldCountKey = "EXD_GOLD_COUNT";
    public static String dayTimeKey = "EXD_DAY_TIME";

    private ExchangeVipDialog.ExchangeClickListener listener;
    /**
     * Stays false when no arguments were set, in which case every event is tracked from the 36-4
     * set.
     */
    private boolean isRead = false;

    private void onCancelClicked(View view) {
        if (isRead) {
            EventTracker.getInstance().trackEvent("12-18-3", "click", new HashMap<>());
        } else {
            EventTracker.getInstance().trackEvent("36-4-3", "click", new HashMap<>());
        }
        dismiss();
    }

    private void onSureClicked(View view) {
        if (listener!=null) listener.onExchange();

        if (isRead) {
            EventTracker.getInstance().trackEvent("12-18-2", "click", new HashMap<>());
        } else {
            EventTracker.getInstance().trackEvent("36-4-2", "click", new HashMap<>());
        }
        dismiss();
    }

    public static ExchangeVipDialog newInstance(boolean isRead, int goldCount, int dayTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(readKey, isRead);
        bundle.putInt(goldCountKey, goldCount);
        bundle.putInt(dayTimeKey, dayTime);

        ExchangeVipDialog dialog = new ExchangeVipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(@NonNull ExchangeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 设置背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // Back presses and outside taps close this dialog without calling the listener or tracking
        // a cancel event.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_exchange_vip, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int goldCount=0;
        int dayTime=0;
        Bundle argument = getArguments();
        if (argument != null) {
            isRead = argument.getBoolean(readKey);
            goldCount=argument.getInt(goldCountKey);
            dayTime=argument.getInt(dayTimeKey);
        }

        if (isRead) {
            EventTracker.getInstance().trackEvent("12-18-1", "show", new HashMap<>());
        } else {
            EventTracker.getInstance().trackEvent("36-4-1", "show", new HashMap<>());
        }

        ((TextView)view.findViewById(R.id.module_dialog_exchange_notice)).setText("使用"+goldCount+"金币兑换" + dayTime + "天免广告，是否兑换？");

        view.findViewById(R.id.module_dialog_exchange_cancel).setOnClickListener(view1 -> onCancelClicked(view1));
        view.findViewById(R.id.module_dialog_exchange_sure).setOnClickListener(view1 -> onSureClicked(view1));

        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            view.findViewById(R.id.module_dialog_exchange_mask).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_exchange_mask).setVisibility(View.GONE);
        }
    }

    public interface ExchangeClickListener {
        void onExchange();
    }
}
