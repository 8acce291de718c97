package com.evveza.ad.reader.activity;

import android.os.Bundle;

/**
 * The splash shown when the app comes back from the background; closing it uncovers the screen
 * the user left.
 */
public class YYAdHotSplashActivity extends YYAdSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendFinishHandler();
        checkConfigAdLoadSplashAd();
    }

    @Override
    public void closeSplash() {
        finishSplashActivity();
    }
}
