package com.evveza.adreader.ui.read.quit;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class ReadNewUserQuitSheetFragment extends BaseDialog {
}
