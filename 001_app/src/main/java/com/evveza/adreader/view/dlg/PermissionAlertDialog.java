package com.evveza.adreader.view.dlg;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class PermissionAlertDialog extends BaseDialog {

    public interface Callback {
    }
}
