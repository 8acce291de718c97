package com.evveza.adreader.activity.base;

public abstract class UIRunnable implements Runnable {
}
