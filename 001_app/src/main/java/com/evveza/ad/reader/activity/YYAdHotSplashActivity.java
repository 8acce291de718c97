package com.evveza.ad.reader.activity;

import android.os.Bundle;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * The splash shown when the app comes back from the background; closing it uncovers the screen
 * the user left.
 */
public class YYAdHotSplashActivity extends YYAdSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen it uncovers pulls the shelf once (BaseActivity.onResume).
        EvveZaApplication.mIsHotSplash = true;
        sendFinishHandler();
        checkConfigAdLoadSplashAd();
    }

    @Override
    public void closeSplash() {
        finishSplashActivity();
    }
}
