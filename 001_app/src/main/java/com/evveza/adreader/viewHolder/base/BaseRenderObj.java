package com.evveza.adreader.viewHolder.base;

/**
 * Base of the objects a list renders; renderType picks the row's view.
 */
public class BaseRenderObj {
    public int renderType;
}
