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
 * Offers a reward video that unlocks downloading the whole book.
 */
public class RewardDownloadBookDlg extends BaseDialog {
    public static final String TAG = "RewardDownloadBookDlg";

    public interface DownloadListener {
        void onWatchVideo(int bookId);
    }

    private DownloadListener listener;

    public static RewardDownloadBookDlg newInstance(int bookId) {
        RewardDownloadBookDlg dialog = new RewardDownloadBookDlg();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int bookId = args.getInt("bookId");
        View view = inflateCommon(inflater, container, getString(R.string.dialog_download_title),
                getString(R.string.dialog_download_tip), getString(R.string.dialog_cancel), getString(R.string.dialog_download_go));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss(false));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss(true);
            if (listener != null) {
                listener.onWatchVideo(bookId);
            }
        });
        return view;
    }
}
