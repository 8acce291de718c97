package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view of an MVP screen. When first attached to a window it makes the presenter P named in its
 * type argument, adds the content from {@link #onCreateContentView}, runs {@link #initView} and
 * lets the presenter load its data.
 */
public abstract class YLBaseView<P> extends FrameLayout {
    protected P presenter;
    protected View viewRoot;
    private Bundle arguments;
    private boolean created;

    public YLBaseView(Context context) {
        super(context);
    }

    public YLBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View contentView);

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            return;
        }
        created = true;
        if (presenter == null) {
            presenter = (P) MvpTypes.newTypeArgument(this, YLBaseView.class, 0);
        }
        if (presenter instanceof YLPresenter) {
            ((YLPresenter<YLBaseView<P>, ?>) presenter).attachView(this);
        }
        View content = onCreateContentView(LayoutInflater.from(getContext()));
        if (content != null && content.getParent() == null) {
            addView(content);
        }
        viewRoot = content;
        initView(content);
        if (presenter instanceof YLPresenter) {
            ((YLPresenter<?, ?>) presenter).initData();
        }
    }
}
