package com.evveza.ui.activity.wall;

import androidx.fragment.app.FragmentActivity;

public class YYAdNativeWallActivity extends FragmentActivity {

    public interface WallCallback {
    }
}
