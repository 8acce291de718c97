package com.evveza.common.ui.base;

public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
}
