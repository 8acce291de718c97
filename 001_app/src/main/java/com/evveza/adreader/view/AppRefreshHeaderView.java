package com.evveza.adreader.view;

import android.widget.FrameLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class AppRefreshHeaderView extends FrameLayout implements RefreshHeader {
}
