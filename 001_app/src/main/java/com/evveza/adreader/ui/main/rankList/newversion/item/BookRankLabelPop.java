package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.widget.PopupWindow;

public class BookRankLabelPop extends PopupWindow {

    public interface LabelSelectListener {
    }
}
