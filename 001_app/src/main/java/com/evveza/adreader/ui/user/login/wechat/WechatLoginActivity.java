package com.evveza.adreader.ui.user.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import app.model2.UserInfo;
import stubs.wechat.WechatSignIn;

/**
 * WeChat login. The WeChat authorisation (its button) hands its code back as the event 200, which
 * the base screen's loginByWeChat exchanges for a login, or in the "code" extra, exchanged here.
 * The login's user is kept by the base screen's loginResult (which posts the login event 1001),
 * then the new user's account is fetched and the screen closes. It also offers phone login.
 */
public class WechatLoginActivity extends BaseActivity {
    private static final String TAG = "WechatLoginActivity";
    public static final String KEY_CODE = "code";
    private static final String KEY_SOURCE = "loginSource";
    private static final String KEY_TYPE = "loginType";

    public static void launch(Context context, String source, int type) {
        Intent intent = new Intent(context, WechatLoginActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String source, int type) {
        launch(context, source, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        loginSource = getIntent().getStringExtra(KEY_SOURCE);
        findViewById(R.id.wechat_login_back).setOnClickListener(v -> finish());
        findViewById(R.id.wechat_login_wechat).setOnClickListener(v -> WechatSignIn.authorize(this,
                code -> EventBus.getDefault().post(new BusStringEvent(200, code))));
        findViewById(R.id.wechat_login_phone).setOnClickListener(v -> {
            PhoneLoginActivity.launch(this, loginSource, 0);
            finish();
        });
        handleCode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleCode(intent);
    }

    private void handleCode(Intent intent) {
        String code = intent.getStringExtra(KEY_CODE);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("source", loginSource == null ? "" : loginSource);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 9, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    Toast.makeText(WechatLoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                loginResult(new Gson().fromJson(String.valueOf(response.getData()), UserInfo.class), 2);
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(WechatLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    /**
     * The authorisation's code: this screen logs in with it, ahead of (and instead of) a web page
     * below that would log in with it too.
     */
    @Subscribe(priority = 1)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 200) {
            EventBus.getDefault().cancelEventDelivery(event);
            loginByWeChat(event.code, event.event);
        }
    }

    @Override
    public void loginResult(UserInfo userInfo, int type) {
        super.loginResult(userInfo, type);
        UserApi.instance().getUserAccountInfo(this, null, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
