package com.evveza.common.ui.base;

public interface ITracePage {
}
