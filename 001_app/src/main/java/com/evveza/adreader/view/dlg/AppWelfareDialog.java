package com.evveza.adreader.view.dlg;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class AppWelfareDialog extends BaseDialog {

    public interface WelfareListener {
    }
}
