package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.BaseActivity;

public class CloudyBookShelfActivity extends BaseActivity {
}
