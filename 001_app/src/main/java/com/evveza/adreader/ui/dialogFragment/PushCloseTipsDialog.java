package com.evveza.adreader.ui.dialogFragment;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class PushCloseTipsDialog extends BaseDialog {
}
