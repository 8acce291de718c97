package com.evveza.adreader.ui.permission;

/**
 * What the storage permission dialog tells its host: the dialog was shown, cancelled, or the
 * user went on to grant the permission.
 */
public abstract class MultiSDCardTemp {

    public abstract void onCancelClick();

    public abstract void onConfirmShow();

    public abstract void onSetClick();
}
