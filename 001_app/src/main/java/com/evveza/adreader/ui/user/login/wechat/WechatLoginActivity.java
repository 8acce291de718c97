package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.activity.base.BaseActivity;

public class WechatLoginActivity extends BaseActivity {
}
