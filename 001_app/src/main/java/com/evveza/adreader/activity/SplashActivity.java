package com.evveza.adreader.activity;

import android.content.Intent;

import com.evveza.ad.reader.activity.YYAdSplashActivity;

/**
 * The launcher: shows the splash ad through YYAdSplashActivity, then opens the main screen.
 */
public class SplashActivity extends YYAdSplashActivity {

    @Override
    public void closeSplash() {
        startAppActivity(new Intent(this, MainActivity.class));
    }
}
