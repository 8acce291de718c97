package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evveza.adreader.R;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.webview.YYWebViewGroup;

/**
 * Shows a web page in a dialog.
 */
public class AppWebDialog extends BaseDialog {

    public static AppWebDialog newInstance(String url) {
        AppWebDialog dialog = new AppWebDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View view = inflater.inflate(R.layout.dialog_app_web, container, false);
        YYWebViewGroup webView = view.findViewById(R.id.dialog_web);
        webView.loadUrl(args.getString("url"));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss(false));
        return view;
    }
}
