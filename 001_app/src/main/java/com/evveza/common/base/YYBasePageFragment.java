package com.evveza.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page fragment whose view is the layout named by {@link #getResId()}.
 */
public abstract class YYBasePageFragment extends BasePageFragment {

    public abstract int getResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getResId(), container, false);
        return mRootView;
    }
}
