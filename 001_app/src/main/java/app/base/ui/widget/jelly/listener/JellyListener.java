package app.base.ui.widget.jelly.listener;

import com.zenvorio.common.ui.view.jelly.JellyState;

public interface JellyListener {

    void onStateChanged(JellyState state, JellyState previous);

    void onRefresh();

    void onLoadMore();
}
