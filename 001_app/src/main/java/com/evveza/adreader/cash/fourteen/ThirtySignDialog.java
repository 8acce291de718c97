package com.evveza.adreader.cash.fourteen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.welfare.SignRequester;
import com.evveza.adreader.ui.main.welfare.SignRequesterDefaults;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.ref.WeakReference;

/**
 * The 30-day sign-in: shows the sign-in state and signs today in. requestContext gives the
 * context of the dialog on screen (null when none is).
 */
public class ThirtySignDialog extends BaseDialog implements SignRequester {
    public static final String TAG = "ThirtySignDialog";
    private static final String SOURCE = "30";
    private static WeakReference<ThirtySignDialog> current = new WeakReference<>(null);

    public static Context requestContext() {
        ThirtySignDialog dialog = current.get();
        return dialog == null ? null : dialog.getContext();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        current = new WeakReference<>(this);
    }

    @Override
    public void onDetach() {
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateCommon(inflater, container, getString(R.string.sign_days_title, 30), "", null,
                getString(R.string.dialog_sign_go));
        fetchSignData(data -> {
            if (data != null && isAdded()) {
                ((android.widget.TextView) view.findViewById(R.id.dialog_message)).setText(
                        getString(R.string.sign_days_tip, 30));
                view.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> postRequest(SOURCE, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    dismissAllowingStateLoss(true);
                } else if (isAdded()) {
                    Toast.makeText(requireContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isAdded()) {
                    Toast.makeText(requireContext(), R.string.sign_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }));
        return view;
    }

    @Override
    public void postRequest(String requestSource, ApiListener listener) {
        SignRequesterDefaults.postRequest(this, requestSource, listener);
    }

    @Override
    public void fetchSignData(Result<SignData> result) {
        SignRequesterDefaults.fetchSignData(this, result);
    }
}
