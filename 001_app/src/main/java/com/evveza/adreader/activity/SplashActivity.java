package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.R;

import com.evveza.ad.reader.activity.YYAdSplashActivity;

import zd.data.UserSession;

/**
 * The launcher: shows the splash ad through YYAdSplashActivity, then opens the main screen.
 */
public class SplashActivity extends YYAdSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Boolean.TRUE.equals(UserSession.INSTANCE.getAgreement())) {
            showSplash();
            return;
        }
        // First start: nothing runs on until the user agrees; declining leaves the app.
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    EvveZaApplication.getInstance().agree();
                    showSplash();
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    private void showSplash() {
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
