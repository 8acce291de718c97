package com.evveza.adreader.ui.user.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.model2.UserInfo;
import novel.core.app.service.data.UserSession;

/**
 * The account page: the account as last fetched (name, id, phone), fetched again each time the page
 * is shown, the phone login (which the base screen's switchLogin opens from here), and logging out,
 * which signs the user out here and ends as the base screen's logoutResult does.
 */
public class AccountManagerActivity extends BaseActivity {
    private static final String TAG = "AccountManagerActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        findViewById(R.id.account_back).setOnClickListener(v -> finish());
        findViewById(R.id.account_bind_phone).setOnClickListener(v -> userLoginEvent("account"));
        findViewById(R.id.account_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        showAccount();
        UserApi.instance().getUserAccountInfo(this, (code, data) -> showAccount(), 0);
    }

    private void showAccount() {
        UserInfo account = new Gson().fromJson(DefaultKV.getInstance(this).getValue(UserApi.KEY_USER_ACCOUNT, ""), UserInfo.class);
        ((TextView) findViewById(R.id.account_info)).setText(account == null ? ""
                : getString(R.string.account_fields, name(account), account.getUserId(), account.phone == null ? "" : account.phone));
    }

    private static String name(UserInfo account) {
        return TextUtils.isEmpty(account.wechatNickName) ? account.getUserId() : account.wechatNickName;
    }

    private void logout() {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 60, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    Toast.makeText(AccountManagerActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserSession.clearUserInfo(AccountManagerActivity.this);
                DefaultKV.getInstance(AccountManagerActivity.this).remove(UserApi.KEY_USER_ACCOUNT);
                DefaultKV.getInstance(AccountManagerActivity.this).remove(UserApi.KEY_USER_VIP);
                logoutResult(true, 0, response.getMsg());
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(AccountManagerActivity.this, R.string.read_load_error, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
