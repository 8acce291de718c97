package com.evveza.adreader.view.dlg;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class AppWelfareSignDialog extends BaseDialog {

    public interface SignListener {
    }
}
