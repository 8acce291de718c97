package com.evveza.ui.activity.wall.adapter.holder;

import com.evveza.ui.activity.wall.adapter.base.YYAdViewHolder;

public class SmallWallViewHolder extends YYAdViewHolder {
}
