package com.evveza.adreader.ui.readhistory;

import com.evveza.adreader.activity.base.BaseActivity;

public class ReadHistoryActivity extends BaseActivity {
}
