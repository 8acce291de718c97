/*
 * Shows a sign-in reward dialog whose tip, amount, button label, footer text and link all come
 * from the bean held by CashSignManager. The hosting Context must implement NewUser7SignListener:
 * it is bound in onAttach, released in onDetach, and receives link requests and a dismiss notice.
 * The layout is inflated in onCreateView and filled in onViewCreated. However the dialog goes
 * away, onDismiss clears the shared SignDialogState.isShowing flag and then tells the host.
 */
package com.evveza.adreader.ui.dialogFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;

import java.util.HashMap;
import java.util.Map;

import app.reader.core.common.SignDialogState;
import app.reader.core.common.sign.CashSignManager;
import app.reader.core.stat.event.EventTracker;
import app.reader.exchange.ReadSettingManager;

public class NewUserSevenSignDialog extends BaseDialogFragment {

    /**
     * Host callback, non-null only between onAttach and onDetach, so every use checks it for null.
     */
    private NewUser7SignListener listener;

    /**
     * Arguments are set but empty, because all displayed data is read from CashSignManager in
     * onViewCreated.
     */
    public static NewUserSevenSignDialog newInstance() {
        Bundle args = new Bundle();
        NewUserSevenSignDialog fragment = new NewUserSevenSignDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive callbacks, instead of letting button clicks
        // silently do nothing.
        if (context instanceof NewUser7SignListener) {
            this.listener = (NewUser7SignListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NewUser7SignListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back press can still close the dialog, but touches outside it are ignored; either way
        // onDismiss runs.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated here directly rather than through getResId, which returns 0.
        return inflater.inflate(R.layout.dialog_new_user_seven_sign, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reset on every dismissal, by close button or back press, so the shared flag does not
        // stay set after the dialog is gone.
        SignDialogState.isShowing = false;
        if (listener != null) {
            listener.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppBasicInfo.Cash7SignInBean cashSignBean = CashSignManager.getInstance().getCashSignBean();
        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_content_tv)).setText(cashSignBean.tip);
        // A non-zero amount shows the gold block with amount / 100 (integer division, so 250 shows
        // "2") and hides the cash view; zero shows only the cash view.
        if (cashSignBean.amount != 0) {
            view.findViewById(R.id.dialog_new_user_seven_sign_gold_root).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dialog_new_user_seven_cash).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_glod_tv)).setText(cashSignBean.amount / 100 + "");
        } else {
            view.findViewById(R.id.dialog_new_user_seven_sign_gold_root).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_new_user_seven_cash).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_btn)).setText(cashSignBean.buttonText);
        ((TextView) view.findViewById(R.id.dialog_new_user_seven_sign_bottom_tv)).setText(cashSignBean.bottomText);

        // Closing records a click event tagged with the bean's buttonType before dismissing.
        view.findViewById(R.id.dialog_new_user_seven_sign_x).setOnClickListener(v -> {
            onCloseClicked(cashSignBean, v);
        });

        // The main button and the cash view both hand the same jumpUrl to the host; neither
        // dismisses the dialog.
        view.findViewById(R.id.dialog_new_user_seven_sign_btn).setOnClickListener(v -> {
            onButtonClicked(cashSignBean, v);
        });

        view.findViewById(R.id.dialog_new_user_seven_cash).setOnClickListener(v -> {
            onCashClicked(cashSignBean, v);
        });

        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getSettingInfo();
        // A missing settings object counts as day mode; only night mode swaps the title and close
        // images and shows the mask, otherwise the layout defaults stay.
        boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
        if (isNight) {
            ((ImageView) view.findViewById(R.id.dialog_new_user_seven_sign_title)).setImageResource(R.drawable.dialog_new_user_seven_sign_title_night);
            ((ImageView) view.findViewById(R.id.dialog_new_user_seven_sign_x)).setImageResource(R.drawable.dialog_new_user_seven_sign_x_night);
            View view1 = view.findViewById(R.id.read_award_mask);
            view1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tracking step is skipped for a null bean, but dismiss always runs.
     */
    private void onCloseClicked(AppBasicInfo.Cash7SignInBean cashSignBean, View v) {
        if (cashSignBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("type", cashSignBean.buttonType + "");
            EventTracker.getInstance().track("30-6-3", "click", EventTracker.getInstance().createParams(0, "", params));
        }
        dismiss();
    }

    private void onButtonClicked(AppBasicInfo.Cash7SignInBean cashSignBean, View v) {
        if (listener != null && cashSignBean != null) {
            listener.openUrl(cashSignBean.jumpUrl);
        }
    }

    private void onCashClicked(AppBasicInfo.Cash7SignInBean cashSignBean, View v) {
        if (listener != null && cashSignBean != null) {
            listener.openUrl(cashSignBean.jumpUrl);
        }
    }

    /**
     * Implemented by the host Activity; dismiss is called after the dialog has closed, not to
     * close it.
     */
    public interface NewUser7SignListener {
        void openUrl(String url);
        void dismiss();
    }
}
