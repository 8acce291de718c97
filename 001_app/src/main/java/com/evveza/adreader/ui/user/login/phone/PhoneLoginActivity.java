package com.evveza.adreader.ui.user.login.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.model2.UserInfo;

/**
 * Logs in with a phone number and the code sent to it. On success the answered user goes to the
 * base screen's loginResult, which keeps the session and posts the login events (1003, the login
 * bonus, 1001); then the new user's account is fetched.
 */
public class PhoneLoginActivity extends BaseActivity {
    private static final String TAG = "PhoneLoginActivity";
    private static final String KEY_SOURCE = "loginSource";
    private static final String KEY_TYPE = "loginType";
    /** A phone login is login type 0 (platform 0). */
    private static final int TYPE_PHONE = 0;

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private CountDownTimer timer;

    public static void launch(Context context, String source, int type) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        loginSource = getIntent().getStringExtra(KEY_SOURCE);
        phoneEdit = findViewById(R.id.phone_login_phone);
        codeEdit = findViewById(R.id.phone_login_code);
        sendCodeText = findViewById(R.id.phone_login_send_code);
        findViewById(R.id.phone_login_back).setOnClickListener(v -> finish());
        sendCodeText.setOnClickListener(v -> sendCode());
        findViewById(R.id.phone_login_submit).setOnClickListener(v -> login());
    }

    private String phone() {
        return phoneEdit.getText().toString().trim();
    }

    private void sendCode() {
        if (phone().length() != 11) {
            Toast.makeText(this, R.string.phone_login_bad_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone());
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 63, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    startCountDown();
                } else {
                    Toast.makeText(PhoneLoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(PhoneLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    private void startCountDown() {
        sendCodeText.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setText(getString(R.string.phone_login_resend_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sendCodeText.setEnabled(true);
                sendCodeText.setText(R.string.phone_login_send_code);
            }
        }.start();
    }

    private void login() {
        String code = codeEdit.getText().toString().trim();
        if (phone().length() != 11 || TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.phone_login_bad_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone());
        params.put("code", code);
        params.put("source", loginSource == null ? "" : loginSource);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(this, 64, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    Toast.makeText(PhoneLoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                loginResult(new Gson().fromJson(String.valueOf(response.getData()), UserInfo.class), TYPE_PHONE);
                UserApi.instance().getUserAccountInfo(PhoneLoginActivity.this, null, 0);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(PhoneLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
