package com.evveza.adreader.ui.user.login.phone;

import com.evveza.adreader.activity.base.BaseActivity;

public class PhoneLoginActivity extends BaseActivity {
}
