// Stand-in for Qumeng's reward video page; the SDK stand-in opens no such page.
package com.qumeng.advlib.ui.front;

import android.app.Activity;

public class InciteADActivity extends Activity {
}
