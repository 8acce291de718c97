package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Points the user to the welfare page: with showCash the cash rewards, otherwise the coin tasks.
 */
public class AppWelfareDialog extends BaseDialog {

    public interface WelfareListener {
        void onGoWelfare(int fromType, int fromBid, String originChapterIndex, String requestPage);

        void onClose();
    }

    private WelfareListener listener;

    public static AppWelfareDialog newInstance(boolean showCash, int fromType, int fromBid, String originChapterIndex, String requestPage) {
        AppWelfareDialog dialog = new AppWelfareDialog();
        Bundle args = new Bundle();
        args.putBoolean("showCash", showCash);
        args.putInt("fromType", fromType);
        args.putInt("fromBid", fromBid);
        args.putString("originChapterIndex", originChapterIndex);
        args.putString("requestPage", requestPage);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(WelfareListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_welfare_title),
                getString(args.getBoolean("showCash") ? R.string.dialog_welfare_cash : R.string.dialog_welfare_coin),
                null, getString(R.string.dialog_welfare_go));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onGoWelfare(args.getInt("fromType"), args.getInt("fromBid"), args.getString("originChapterIndex"),
                        args.getString("requestPage"));
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismissAllowingStateLoss(false);
            if (listener != null) {
                listener.onClose();
            }
        });
        return view;
    }
}
