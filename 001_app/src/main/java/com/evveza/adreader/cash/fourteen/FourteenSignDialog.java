package com.evveza.adreader.cash.fourteen;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class FourteenSignDialog extends BaseDialog {
}
