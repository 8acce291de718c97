// Stand-in for com.qumeng.advlib.ui.front.ADBrowser.
package com.qumeng.advlib.ui.front;

public class ADBrowser {
}
