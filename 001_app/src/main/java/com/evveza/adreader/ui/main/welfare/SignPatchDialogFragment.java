package com.evveza.adreader.ui.main.welfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes up a missed sign-in day: the user watches a reward video, then the patch is sent. The
 * dismiss result is true when the day was signed.
 */
public class SignPatchDialogFragment extends BaseDialog {
    public static final String TAG = "SignPatchDialogFragment";

    private int popCount;
    private int source;
    private SignData.Prize prize;

    public static SignPatchDialogFragment show(FragmentManager fm, int popCount, int source, SignData.Prize prize) {
        SignPatchDialogFragment fragment = new SignPatchDialogFragment();
        fragment.popCount = popCount;
        fragment.source = source;
        fragment.prize = prize;
        fragment.show(fm, TAG);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateCommon(inflater, container, getString(R.string.sign_patch_title),
                getString(R.string.sign_patch_tip), getString(R.string.dialog_cancel), getString(R.string.sign_patch_go));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss(false));
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v ->
                CountdownDialog.playRewardVideo(requireActivity(), "sign_patch", this::sendPatch, () -> {
                }));
        return view;
    }

    private void sendPatch() {
        Map<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(source));
        params.put("prizeId", prize == null ? "" : String.valueOf(prize.getId()));
        params.put("popCount", String.valueOf(popCount));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(EvveZaApplication.getContext(), 121, params), params,
                new ApiListener() {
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
                            Toast.makeText(requireContext(), R.string.sign_patch_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, true);
    }
}
