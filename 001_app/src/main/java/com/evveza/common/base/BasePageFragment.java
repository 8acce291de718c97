package com.evveza.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of a pager or a tab: {@link #onLazyLoad()} runs each time the page becomes visible to
 * the user once its view exists (resumed, shown and, in a pager, the current page).
 */
public abstract class BasePageFragment extends Fragment {
    private boolean viewCreated;
    private boolean visible;
    protected View mRootView;
    protected String mTrace = "";
    protected boolean isAttached;
    protected boolean isPause;

    public abstract void onLazyLoad();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        visible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        visible = false;
    }

    /**
     * Loads the page again now when its view exists.
     */
    public void refreshPage() {
        if (viewCreated) {
            onLazyLoad();
        }
    }

    public boolean isPageVisible() {
        return visible;
    }

    private void updateVisible() {
        boolean nowVisible = viewCreated && isResumed() && !isHidden() && getUserVisibleHint();
        if (nowVisible && !visible) {
            visible = true;
            onLazyLoad();
        } else if (!nowVisible) {
            visible = false;
        }
    }
}
