package com.evveza.adreader.view.dlg;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class BenefitLoginTipDialog extends BaseDialog {

    public interface LoginTipListener {
    }
}
