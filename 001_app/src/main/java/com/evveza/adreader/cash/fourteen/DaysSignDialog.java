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
import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in over a number of days (FourteenSignDialog, ThirtySignDialog): shows the sign-in state and signs
 * today in. requestContext gives the context of the dialog of a kind on screen (null when none is).
 */
abstract class DaysSignDialog extends BaseDialog implements SignRequester {
    private static final Map<Class<?>, WeakReference<DaysSignDialog>> CURRENT = new HashMap<>();
    private final int days;

    DaysSignDialog(int days) {
        this.days = days;
    }

    static Context requestContext(Class<? extends DaysSignDialog> kind) {
        WeakReference<DaysSignDialog> ref = CURRENT.get(kind);
        DaysSignDialog dialog = ref == null ? null : ref.get();
        return dialog == null ? null : dialog.getContext();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        CURRENT.put(getClass(), new WeakReference<>(this));
    }

    @Override
    public void onDetach() {
        WeakReference<DaysSignDialog> ref = CURRENT.get(getClass());
        if (ref != null && ref.get() == this) {
            CURRENT.remove(getClass());
        }
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateCommon(inflater, container, getString(R.string.sign_days_title, days), "", null,
                getString(R.string.dialog_sign_go));
        fetchSignData(data -> {
            if (data != null && isAdded()) {
                ((android.widget.TextView) view.findViewById(R.id.dialog_message)).setText(
                        getString(R.string.sign_days_tip, days));
                view.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> postRequest(String.valueOf(days), new ApiListener() {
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
