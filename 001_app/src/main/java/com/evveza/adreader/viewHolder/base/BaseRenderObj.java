package com.evveza.adreader.viewHolder.base;

public class BaseRenderObj {
}
