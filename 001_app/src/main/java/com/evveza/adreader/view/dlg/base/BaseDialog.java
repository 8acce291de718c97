package com.evveza.adreader.view.dlg.base;

import androidx.fragment.app.DialogFragment;

public class BaseDialog extends DialogFragment {
}
