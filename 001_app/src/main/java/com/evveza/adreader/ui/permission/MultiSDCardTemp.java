package com.evveza.adreader.ui.permission;

public abstract class MultiSDCardTemp {
}
