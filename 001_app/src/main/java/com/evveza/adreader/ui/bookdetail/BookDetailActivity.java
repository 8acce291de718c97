package com.evveza.adreader.ui.bookdetail;

import com.evveza.adreader.activity.base.BaseActivity;

public class BookDetailActivity extends BaseActivity {
}
