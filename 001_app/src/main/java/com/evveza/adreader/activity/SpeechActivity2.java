package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.BaseActivity;

public class SpeechActivity2 extends BaseActivity {
}
