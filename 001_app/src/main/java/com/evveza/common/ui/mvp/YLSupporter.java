package com.evveza.common.ui.mvp;

import android.content.Context;

public interface YLSupporter {
    Context getContext();
}
