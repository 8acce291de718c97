package com.pelvavik.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.pelvavik.fusionsdk.activity.AdDelegate;

// Hands the ad's link (the data of the host activity's intent) to the app that opens it, then closes
public class SecondaryAdDelegate implements AdDelegate {
    private static final String TAG = "SecondaryAdDelegate";
    private Activity activity;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        Uri uri = intent != null ? intent.getData() : null;
        if (uri != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no app opens " + uri);
            }
        }
        activity.finish();
    }

    @Override
    public boolean onBackPressed() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onDestroy() {
        activity = null;
    }
}
