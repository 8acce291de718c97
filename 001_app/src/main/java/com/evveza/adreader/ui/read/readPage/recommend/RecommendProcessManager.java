package com.evveza.adreader.ui.read.readPage.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.chapterend.ChapterEndParams;
import app.reader.chapterend.view.ChapterEndBannerTask;
import app.reader.chapterend.view.ChapterEndBaseView;
import app.reader.chapterend.view.ChapterEndTimeTaskPage;
import app.reader.chapterend.view.ReadPageRedPacket;
import app.reader.chapterend.view.RewardWithdrawPresenter;

/**
 * Runs the chapter-end tasks. Each configured task type (reading-time task, banner …) gets its view
 * in taskViewMap; the types take turns at the end of chapters (params.currentTaskType), and the red
 * packet and the withdraw card are shown beside them when configured. show lays the views into the
 * chapter-end container; the lifecycle calls are passed on to every view. Observing the reader's
 * lifecycle (RecomView adds it), it pauses, resumes and releases the views with the screen.
 */
public class RecommendProcessManager implements LifecycleEventObserver {
    private static final String TAG = "RecommendProcessManager";

    public final Map<Integer, ChapterEndBaseView> taskViewMap = new HashMap<>();
    private final List<ChapterEndBaseView> extraViews = new ArrayList<>();
    private ChapterEndParams params;

    public void setParams(ChapterEndParams params) {
        this.params = params;
        for (ChapterEndBaseView view : allViews()) {
            view.setParams(params);
        }
    }

    /**
     * Registers a configured task type; the first type becomes the current one.
     */
    public void addTaskType(int type) {
        if (params == null) {
            return;
        }
        if (params.taskTypeList == null) {
            params.taskTypeList = new ArrayList<>();
        }
        if (!params.taskTypeList.contains(type)) {
            params.taskTypeList.add(type);
        }
        if (params.currentTaskType == -1) {
            params.currentTaskType = type;
        }
        if (!taskViewMap.containsKey(type)) {
            ChapterEndBaseView view = createTaskView(type);
            if (view != null) {
                view.setParams(params);
                view.setProcessManager(this);
                taskViewMap.put(type, view);
            }
        }
    }

    private ChapterEndBaseView createTaskView(int type) {
        if (params.readingTaskCfg != null && params.readingTaskCfg.type == type) {
            return new ChapterEndTimeTaskPage();
        }
        if (params.bannerCfg != null && params.bannerCfg.type == type) {
            return new ChapterEndBannerTask();
        }
        return null;
    }

    /**
     * Makes type the current task and shows its view if it is laid out and may show.
     */
    public void showTask(int type) {
        if (params != null) {
            params.currentTaskType = type;
        }
        for (Map.Entry<Integer, ChapterEndBaseView> entry : taskViewMap.entrySet()) {
            ChapterEndBaseView view = entry.getValue();
            if (view.rootView == null) {
                continue;
            }
            if (entry.getKey() == type && view.shouldShow()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    public void show(LinearLayout container) {
        if (params == null) {
            return;
        }
        if (extraViews.isEmpty()) {
            if (params.bookRedPacketCfg != null) {
                extraViews.add(new ReadPageRedPacket());
            }
            if (params.rewardWithDrawCfg != null) {
                extraViews.add(new RewardWithdrawPresenter());
            }
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (ChapterEndBaseView view : allViews()) {
            view.setParams(params);
            view.setProcessManager(this);
            if (view.rootView == null) {
                view.rootView = view.createView(inflater, container);
                view.onCreate();
            }
            if (view.rootView.getParent() == null) {
                container.addView(view.rootView);
            }
            view.checkCacheExpired();
            view.rootView.setVisibility(View.GONE);
        }
        for (ChapterEndBaseView view : extraViews) {
            if (view.shouldShow()) {
                view.show();
            }
        }
        showTask(params.currentTaskType);
    }

    public void onReadTick() {
        ChapterEndBaseView current = params == null ? null : taskViewMap.get(params.currentTaskType);
        for (ChapterEndBaseView view : taskViewMap.values()) {
            // A task shown on this page keeps it; the task its turn passed to shows at the next chapter end.
            if (view != current && view.rootView != null && view.rootView.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (current != null && current.rootView != null) {
            boolean visible = current.rootView.getVisibility() == View.VISIBLE;
            if (visible != current.shouldShow()) {
                showTask(params.currentTaskType);
            }
        }
    }

    public void applyTheme(int skin, int bgColor, int textColor, boolean isNight) {
        for (ChapterEndBaseView view : allViews()) {
            view.applyTheme(skin, bgColor, textColor, isNight);
        }
    }

    public void pause() {
        for (ChapterEndBaseView view : allViews()) {
            view.onPause();
        }
    }

    public void resume() {
        for (ChapterEndBaseView view : allViews()) {
            view.onResume();
        }
    }

    public void stop() {
        for (ChapterEndBaseView view : allViews()) {
            view.onStop();
        }
    }

    public void release() {
        for (ChapterEndBaseView view : allViews()) {
            view.onDestroy();
        }
        taskViewMap.clear();
        extraViews.clear();
    }

    private List<ChapterEndBaseView> allViews() {
        List<ChapterEndBaseView> views = new ArrayList<>(taskViewMap.values());
        views.addAll(extraViews);
        return views;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                resume();
                break;
            case ON_PAUSE:
                pause();
                break;
            case ON_STOP:
                stop();
                break;
            case ON_DESTROY:
                owner.getLifecycle().removeObserver(this);
                release();
                break;
            default:
                break;
        }
    }
}
