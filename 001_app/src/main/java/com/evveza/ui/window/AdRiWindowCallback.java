package com.evveza.ui.window;

import android.view.Window;

public class AdRiWindowCallback implements Window.Callback {
}
