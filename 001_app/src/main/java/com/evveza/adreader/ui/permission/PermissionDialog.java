package com.evveza.adreader.ui.permission;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class PermissionDialog extends BaseDialog {
}
