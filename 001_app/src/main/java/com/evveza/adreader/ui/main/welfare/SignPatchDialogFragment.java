package com.evveza.adreader.ui.main.welfare;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class SignPatchDialogFragment extends BaseDialog {
}
