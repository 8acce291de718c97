package com.evveza.adreader.ui.user.login.wechat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.model2.UserInfo;

/**
 * The login choices: WeChat or phone. It also takes the QQ login result the host routes to it
 * (IUiListener) and signs in with it; the host screen's loginResult keeps the user. The dismiss
 * result is true after a successful login.
 */
public class WechatLoginDialog extends BaseDialog implements IUiListener {
    private static final String TAG = "WechatLoginDialog";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateCommon(inflater, container, getString(R.string.login_title), getString(R.string.login_tip),
                getString(R.string.login_phone), getString(R.string.login_wechat));
        String source = getTag() == null ? "" : getTag();
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            WechatLoginActivity.launch(requireActivity(), source, 0);
            dismissAllowingStateLoss(false);
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            PhoneLoginActivity.launch(requireActivity(), source, 0);
            dismissAllowingStateLoss(false);
        });
        return view;
    }

    @Override
    public void onComplete(Object response) {
        if (!(response instanceof JSONObject)) {
            onError(new UiError(-1, "bad response"));
            return;
        }
        JSONObject json = (JSONObject) response;
        Map<String, String> params = new HashMap<>();
        params.put("openId", json.optString("openid"));
        params.put("accessToken", json.optString("access_token"));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(EvveZaApplication.getContext(), 66, params), params,
                new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).loginResult(
                                        new Gson().fromJson(String.valueOf(apiResponse.getData()), UserInfo.class), 4);
                            }
                            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                            dismissAllowingStateLoss(true);
                        } else {
                            showToast(apiResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(EvveZaApplication.getContext().getString(R.string.login_failed));
                    }
                }, true);
    }

    @Override
    public void onError(UiError error) {
        showToast(getString(R.string.login_failed));
    }

    @Override
    public void onCancel() {
        showToast(getString(R.string.login_cancelled));
    }

    private void showToast(String message) {
        if (isAdded()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
