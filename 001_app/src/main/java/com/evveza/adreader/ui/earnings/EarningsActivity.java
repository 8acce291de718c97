package com.evveza.adreader.ui.earnings;

import com.evveza.adreader.activity.base.BaseActivity;

public class EarningsActivity extends BaseActivity {
}
