package com.evveza.common.ui.manager;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog waiting in a {@link DialogManagerCompat} queue; a higher priority shows first.
 */
public class DialogJob {
    public final Class<? extends DialogFragment> type;
    public final DialogFragment dialog;
    public final int priority;

    private DialogJob(Class<? extends DialogFragment> type, DialogFragment dialog, int priority) {
        this.type = type;
        this.dialog = dialog;
        this.priority = priority;
    }

    public static DialogJob Create(Class<? extends DialogFragment> type, DialogFragment dialog, int priority) {
        return new DialogJob(type, dialog, priority);
    }

    public String getTag() {
        return type.getName();
    }
}
