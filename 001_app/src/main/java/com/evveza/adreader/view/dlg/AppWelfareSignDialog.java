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
 * The daily sign-in reminder: the day reached and its reward, with a button to sign.
 */
public class AppWelfareSignDialog extends BaseDialog {

    public interface SignListener {
        void onSign(String originChapterIndex, String requestPage);

        void onClose();
    }

    private SignListener listener;

    public static AppWelfareSignDialog newInstance(String day, String rewardText, String originChapterIndex, String requestPage) {
        AppWelfareSignDialog dialog = new AppWelfareSignDialog();
        Bundle args = new Bundle();
        args.putString("day", day);
        args.putString("rewardText", rewardText);
        args.putString("originChapterIndex", originChapterIndex);
        args.putString("requestPage", requestPage);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflateCommon(inflater, container, getString(R.string.dialog_sign_title, args.getString("day")),
                args.getString("rewardText"), null, getString(R.string.dialog_sign_go));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onSign(args.getString("originChapterIndex"), args.getString("requestPage"));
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
