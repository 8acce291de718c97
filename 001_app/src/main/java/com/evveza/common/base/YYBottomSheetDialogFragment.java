package com.evveza.common.base;

public abstract class YYBottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
}
