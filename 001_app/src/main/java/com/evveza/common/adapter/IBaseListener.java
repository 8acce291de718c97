package com.evveza.common.adapter;

/**
 * The listener an adapter hands to its items.
 */
public interface IBaseListener {
}
