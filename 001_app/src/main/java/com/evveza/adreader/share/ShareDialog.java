package com.evveza.adreader.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;

/**
 * Shares a book or page: to another app through the system share sheet, or by copying the link.
 * The host hears (ShareListener) when the dialog closes.
 */
public class ShareDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    public interface ShareListener {
        void onDlgClose();
    }

    public static final class Companion {
        private Companion() {
        }

        public ShareDialog create(int shareType, int bookId, String title, String des, String img, String link,
                                  String channel, String trace) {
            ShareDialog dialog = new ShareDialog();
            Bundle args = new Bundle();
            args.putInt("shareType", shareType);
            args.putInt("bookId", bookId);
            args.putString("title", title);
            args.putString("des", des);
            args.putString("img", img);
            args.putString("link", link);
            args.putString("channel", channel);
            args.putString("trace", trace);
            dialog.setArguments(args);
            return dialog;
        }
    }

    private ShareListener shareListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ShareListener) {
            shareListener = (ShareListener) context;
        }
    }

    private String shareLink(Bundle args) {
        String link = args.getString("link");
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        int bookId = args.getInt("bookId");
        String separator = link.contains("?") ? "&" : "?";
        return bookId > 0 ? link + separator + "bookId=" + bookId : link;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String title = args.getString("title");
        String text = title + "\n" + args.getString("des") + "\n" + shareLink(args);
        View view = inflateCommon(inflater, container, getString(R.string.share_title), title,
                getString(R.string.share_copy_link), getString(R.string.share_to));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, getString(R.string.share_title)));
            dismissAllowingStateLoss(true);
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("share", shareLink(args)));
                Toast.makeText(requireContext(), R.string.read_copy_done, Toast.LENGTH_SHORT).show();
            }
            dismissAllowingStateLoss(true);
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shareListener != null) {
            shareListener.onDlgClose();
        }
    }
}
