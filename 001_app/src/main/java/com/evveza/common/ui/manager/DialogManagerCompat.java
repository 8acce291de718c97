package com.evveza.common.ui.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

/**
 * Shows an activity's queued dialogs one at a time, highest priority first; the next one shows
 * when the current one goes away.
 */
public class DialogManagerCompat {
    private static final Map<FragmentActivity, DialogManagerCompat> MANAGERS = new WeakHashMap<>();

    private final FragmentActivity activity;
    private final PriorityQueue<DialogJob> queue =
            new PriorityQueue<>(8, (a, b) -> Integer.compare(b.priority, a.priority));
    private DialogFragment showingDlg;

    private DialogManagerCompat(FragmentActivity activity) {
        this.activity = activity;
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        if (f == showingDlg) {
                            showingDlg = null;
                            showNext();
                        }
                    }
                }, false);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized (DialogManagerCompat.class) {
                    MANAGERS.remove(activity);
                }
            }
        });
    }

    public static synchronized DialogManagerCompat getDialogManagerCompat(FragmentActivity activity) {
        DialogManagerCompat manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new DialogManagerCompat(activity);
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public void offer(DialogJob job) {
        if (job == null || job.dialog == null) {
            return;
        }
        queue.offer(job);
        if (showingDlg == null) {
            showNext();
        }
    }

    public DialogFragment getShowingDlg() {
        if (showingDlg != null && !showingDlg.isAdded() && showingDlg.isRemoving()) {
            showingDlg = null;
        }
        return showingDlg;
    }

    private void showNext() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (activity.isFinishing() || fragmentManager.isDestroyed()) {
            queue.clear();
            return;
        }
        DialogJob job = queue.poll();
        if (job == null) {
            return;
        }
        showingDlg = job.dialog;
        fragmentManager.beginTransaction().add(job.dialog, job.getTag()).commitAllowingStateLoss();
    }
}
