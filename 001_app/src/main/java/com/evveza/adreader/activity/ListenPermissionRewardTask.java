/*
 * Runs on the UI after a listen-permission reward and settles the ListenVideoAgainDlg kept in
 * readActivity.listenVideoAgainDlg. When another unlock is allowed, it refreshes a dialog that is
 * already attached, or shows a new one. Confirm on that dialog opens the final-unlock dialog;
 * cancel posts a rewardSuccess ReaderControl and drops the reference. When no further unlock is
 * allowed, it closes a showing dialog, or else posts rewardSuccess itself.
 */
package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;

import app.model.ReaderControl;

import org.greenrobot.eventbus.EventBus;

public class ListenPermissionRewardTask extends UIRunnable {

    public final ListenPermissionRewardListener listener;
    public final boolean canShowAgainDlg;

    public ListenPermissionRewardTask(ListenPermissionRewardListener listener, String tag, boolean canShowAgainDlg) {
        super(tag);
        this.listener = listener;
        this.canShowAgainDlg = canShowAgainDlg;
    }

    private void showFinalUnlock() {
        // Reached only from the dialog created when canShowAgainDlg was true, which required a
        // non-null ttsConfig at that time.
        ReadActivity.showFinalUnlockDialog(listener.readActivity, listener.readActivity.ttsConfig.getDuration(), true);
    }

    private void onCancelDialog() {
        EventBus.getDefault().post(new ReaderControl("rewardSuccess", 0));
        // Clearing the shared reference makes the next run with the again dialog allowed create a
        // fresh dialog instead of updating this one.
        listener.readActivity.listenVideoAgainDlg = null;
    }

    @Override
    public void run() {
        if (canShowAgainDlg) {
            // An attached dialog is reused and only given the newly granted minutes, so repeated
            // rewards do not stack dialogs.
            if (listener.readActivity.listenVideoAgainDlg != null && listener.readActivity.listenVideoAgainDlg.isAdded()) {
                listener.readActivity.listenVideoAgainDlg.updateListenTime(listener.finalUnlockMinute, listener.readActivity.ttsConfig.getDuration());
            } else {
                listener.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.showDialog(listener.readActivity.getSupportFragmentManager(), listener.finalUnlockMinute, listener.readActivity.ttsConfig.getDuration());
                listener.readActivity.listenVideoAgainDlg.setOnConfirmListener(this::showFinalUnlock);
                listener.readActivity.listenVideoAgainDlg.setOnCancelListener(this::onCancelDialog);
            }
        } else {
            // With no dialog showing, the rewardSuccess event is posted here, since no cancel
            // listener will post it.
            if (listener.readActivity.listenVideoAgainDlg != null && listener.readActivity.listenVideoAgainDlg.isShow()) {
                listener.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
            } else {
                EventBus.getDefault().post(new ReaderControl("rewardSuccess", 0));
            }
        }
    }
}
