package com.evveza.common.ui.mvp;

import android.content.Context;

/**
 * The data side of a screen; it reaches the screen through its presenter.
 */
public abstract class YLModel<P> implements YLSupporter {
    protected P presenter;

    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        if (presenter instanceof YLPresenter) {
            return ((YLPresenter<?, ?>) presenter).getContext();
        }
        return null;
    }
}
