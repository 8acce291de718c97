package com.evveza.adreader.share;

import com.evveza.adreader.view.dlg.base.BaseDialog;

public class ShareDialog extends BaseDialog {

    public interface ShareListener {
    }
}
