package com.evveza.adreader.view.dlg;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class AppTipDialog extends BaseDialog {

    public interface TipListener {
    }
}
