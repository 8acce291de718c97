package com.evveza.common.ui.mvp;

public abstract class YLModel {
}
