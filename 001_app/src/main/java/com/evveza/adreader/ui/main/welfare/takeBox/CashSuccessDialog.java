/*
 * A full-screen, tap-to-dismiss dialog that confirms a cash payout. showWithCash stores the amount
 * string under the "cash" argument, initIntentData reads it back, and initView writes it into the
 * title followed by a fixed payout notice.
 */
package com.evveza.adreader.ui.main.welfare.takeBox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.common.ui.base.BaseDialogFragment;

public class CashSuccessDialog extends BaseDialogFragment<Boolean> {
    public String cash;
    public TextView cashTitle;

    public static void showWithCash(FragmentManager manager, String cash) {
        CashSuccessDialog dialog = new CashSuccessDialog();
        Bundle args = new Bundle();
        args.putString("cash", cash);
        dialog.setArguments(args);
        dialog.show(manager);
    }

    @Override
    public int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks the "cash" key, the amount shows as "0.0".
            cash = bundle.getString("cash", "0.0");
        }
    }

    @Override
    public void initView(View viewRoot) {
        // A tap anywhere on the root closes the dialog. dismissAllowingStateLoss avoids the
        // exception that dismiss throws after the host state is saved.
        viewRoot.setOnClickListener(this::dismissOnClick);
        cashTitle = viewRoot.findViewById(R.id.cash_title);
        cashTitle.setText(cash + "元已经打款，微信2小时内到账");
    }

    private void dismissOnClick(View view) {
        dismissAllowingStateLoss();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_wabao_cash, null);
    }

    /**
     * Turns an amount in hundredths into a string with at most one decimal, dropping the
     * hundredths digit without rounding. For example, 1234 gives left 34, then 3, and "12.3"; 1205
     * gives "12.0"; 1200 gives "12".
     */
    private String formatCash(int cash) {
        int left = cash % 100;
        if (left != 0) {
            left /= 10;
            cash = cash / 100;
            return cash + "." + left;
        } else {
            return "" + cash / 100;
        }
    }
}
