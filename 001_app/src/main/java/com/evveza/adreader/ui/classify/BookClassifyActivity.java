package com.evveza.adreader.ui.classify;

import com.evveza.adreader.activity.base.BaseActivity;

public class BookClassifyActivity extends BaseActivity {
}
