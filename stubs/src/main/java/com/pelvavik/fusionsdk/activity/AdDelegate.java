// Stands in for the host fusion ad SDK's AdDelegate: the host's ad activity hands its lifecycle to it.
package com.pelvavik.fusionsdk.activity;

import android.app.Activity;
import android.os.Bundle;

public interface AdDelegate {
    void onCreate(Activity activity, Bundle savedInstanceState);

    boolean onBackPressed();

    void onDestroy();
}
