package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evveza.ad.reader.activity.YYAdSplashActivity;

/**
 * The launcher: shows the splash ad through YYAdSplashActivity, then opens the main screen.
 */
public class SplashActivity extends YYAdSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close is scheduled by the site config (at once without one); the ad, once shown,
        // reschedules it for its own duration.
        sendFinishHandler();
        checkConfigAdLoadSplashAd();
    }

    @Override
    public void closeSplash() {
        startAppActivity(new Intent(this, MainActivity.class));
    }
}
