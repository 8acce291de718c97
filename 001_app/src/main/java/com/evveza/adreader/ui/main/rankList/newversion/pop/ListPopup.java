package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.widget.PopupWindow;

public class ListPopup extends PopupWindow {
}
