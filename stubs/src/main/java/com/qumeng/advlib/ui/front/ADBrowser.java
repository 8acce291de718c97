// Stand-in for Qumeng's landing page browser; the SDK stand-in opens no such page.
package com.qumeng.advlib.ui.front;

import android.app.Activity;

public class ADBrowser extends Activity {
}
