package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Links a view V with its model M; the model named in the type arguments is made with the
 * presenter.
 */
public abstract class YLPresenter<V, M> implements YLSupporter {
    protected V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public YLPresenter() {
        model = (M) MvpTypes.newTypeArgument(this, YLPresenter.class, 1);
        if (model instanceof YLModel) {
            ((YLModel<YLPresenter<V, M>>) model).attachPresenter(this);
        }
    }

    public abstract void initData();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public Bundle getArguments() {
        return view instanceof YLBaseView ? ((YLBaseView<?>) view).getArguments() : null;
    }

    @Override
    public Context getContext() {
        return view instanceof View ? ((View) view).getContext() : null;
    }
}
