package com.evveza.adreader.ui.user.account;

import com.evveza.adreader.activity.base.BaseActivity;

public class AccountManagerActivity extends BaseActivity {
}
