package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class WechatLoginDialog extends BaseDialog {
}
