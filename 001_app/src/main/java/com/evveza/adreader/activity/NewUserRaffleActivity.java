package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.BaseActivity;

public class NewUserRaffleActivity extends BaseActivity {
}
