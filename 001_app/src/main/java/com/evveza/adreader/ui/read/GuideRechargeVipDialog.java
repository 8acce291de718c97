package com.evveza.adreader.ui.read;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class GuideRechargeVipDialog extends BaseDialog {
}
