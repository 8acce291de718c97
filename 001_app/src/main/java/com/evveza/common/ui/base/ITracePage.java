package com.evveza.common.ui.base;

/**
 * A page that page traces are named after.
 */
public interface ITracePage {
}
