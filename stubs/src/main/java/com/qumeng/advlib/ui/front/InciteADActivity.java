// Stand-in for com.qumeng.advlib.ui.front.InciteADActivity.
package com.qumeng.advlib.ui.front;

public class InciteADActivity {
}
