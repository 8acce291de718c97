/*
 * Base for chapter-end task views: subclasses build their view, decide in shouldShow whether to
 * appear, report their spacing and height, and handle show, hide and lifecycle hooks, which do
 * nothing by default. show and hide are final, so the visibility change always comes before
 * onShown or onHidden, and both do nothing while rootView is null. params and processManager
 * arrive through setters and are read by subclasses.
 */
package app.reader.chapterend.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;

import ad.sdk.RewardVideoAd2;
import app.reader.chapterend.ChapterEndParams;
import com.evveza.adreader.view.ToastUtil;

public abstract class ChapterEndBaseView {
    public View rootView;
    /**
     * Nothing here sets it back to false once markLoaded has run.
     */
    private boolean loaded = false;
    /**
     * Kept apart from view visibility; show() and hide() do not update it.
     */
    private boolean shown;
    public ChapterEndParams params;
    public RewardVideoAd2 adController;
    public RecommendProcessManager processManager;

    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract boolean shouldShow();

    public abstract void checkCacheExpired();

    public abstract int getTopSpace();

    public abstract int getBannerHeight();

    public abstract int getBottomSpace();

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void preloadData() {
    }

    public abstract void applyTheme(int skin, int bgColor, int textColor, boolean isNight);

    /**
     * Posts to rootView's queue so the toast runs on the UI thread whatever thread calls this; an
     * empty message or a null rootView is dropped.
     */
    public void showMessage(String message) {
        if (rootView == null||TextUtils.isEmpty(message)){
            return;
        }
        rootView.post(()->{
            showToast(message);
        });
    }

    private void showToast(String message) {
        // Uses rootView's context, so it runs only after showMessage has checked rootView.
        ToastUtil.show(rootView.getContext(), message, Toast.LENGTH_SHORT);
    }


    public final void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            onShown();
        }
    }

    public final void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            onHidden();
        }
    }

    public abstract void onShown();

    public abstract void onHidden();

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShown() {
        return shown;
    }

    public void markLoaded() {
        loaded = true;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setParams(ChapterEndParams params) {
        this.params = params;
    }

    public void setProcessManager(RecommendProcessManager processManager) {
        this.processManager = processManager;
    }

}
