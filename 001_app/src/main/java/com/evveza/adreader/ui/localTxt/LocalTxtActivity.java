package com.evveza.adreader.ui.localTxt;

import com.evveza.adreader.activity.base.BaseActivity;

public class LocalTxtActivity extends BaseActivity {
}
