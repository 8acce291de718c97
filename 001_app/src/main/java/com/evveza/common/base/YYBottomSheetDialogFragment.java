package com.evveza.common.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that can be closed at any time, also after its host has saved its state.
 */
public abstract class YYBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public void dismissDialog() {
        if (isAdded() && !isStateSaved()) {
            super.dismiss();
        } else if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
