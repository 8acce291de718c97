package com.evveza.common.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that inflates its own layout, finds its views in {@link #initView()} and shows one
 * item of type T in {@link #onBindViewHolder}.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected final Context context;

    public BaseViewHolder(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        initView();
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        initView();
    }

    public abstract void initView();

    public abstract void onBindViewHolder(T data);

    /**
     * Called by the adapter when the item leaves the window.
     */
    public void onViewDetachedFromWindow() {
        itemView.clearAnimation();
    }

    public int getViewHolderPosition() {
        return getAdapterPosition();
    }
}
