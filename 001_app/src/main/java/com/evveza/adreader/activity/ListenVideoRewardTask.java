/*
 * Runs on the UI after a listen-video reward and settles the shared listenVideoAgainDlg. When
 * another unlock is allowed, it updates an attached dialog, or shows a new one. On that dialog,
 * confirm opens the unlock dialog with the listener's type, and cancel reopens the reader at the
 * current book and chapter. When no further unlock is allowed, it dismisses an attached dialog, or
 * else reopens the reader directly.
 */
package com.evveza.adreader.activity;

import com.evveza.adreader.activity.base.UIRunnable;
import com.evveza.adreader.view.dlg.ListenVideoAgainDlg;

public class ListenVideoRewardTask extends UIRunnable {
    public final ListenVideoRewardListener listener;
    public final boolean canShowAgainDlg;

    public ListenVideoRewardTask(ListenVideoRewardListener listener, String tag, boolean canShowAgainDlg) {
        super(tag);
        this.listener = listener;
        this.canShowAgainDlg = canShowAgainDlg;
    }

    /**
     * Passes the original reward type on, so the next unlock keeps the same kind.
     */
    private void showUnlock(int type) {
        ReadActivity.showUnlockDialog(listener.readActivity, listener.readActivity.ttsConfig.getDuration(),
                type, true);
    }

    /**
     * Reopens the current bookshelf item at its stored chapter index with the same ttsConfig, then
     * drops the dialog reference.
     */
    private void reopenReader() {
        ReadActivity.openReader(listener.readActivity, listener.readActivity,
                ReadActivity.getBookShelfItem(listener.readActivity).getBookId(),
                ReadActivity.getBookShelfItem(listener.readActivity).getChapterIndex(),
                ReadActivity.getBookShelfItem(listener.readActivity).getBookName(), "ReadActivity",
                listener.readActivity.ttsConfig);
        listener.readActivity.listenVideoAgainDlg = null;
    }

    @Override
    public void run() {
        if (canShowAgainDlg) {
            if (listener.readActivity.listenVideoAgainDlg != null && listener.readActivity.listenVideoAgainDlg.isAdded()) {
                listener.readActivity.listenVideoAgainDlg.updateListenTime(listener.finalUnlockMinute, listener.readActivity.ttsConfig.getDuration());
            } else {
                listener.readActivity.listenVideoAgainDlg = ListenVideoAgainDlg.showDialog(listener.readActivity.getSupportFragmentManager(), listener.finalUnlockMinute, listener.readActivity.ttsConfig.getDuration());
                // Copied into a local so the confirm lambda captures the value.
                int type = listener.type;
                listener.readActivity.listenVideoAgainDlg.setOnConfirmListener(() -> showUnlock(type));
                listener.readActivity.listenVideoAgainDlg.setOnCancelListener(this::reopenReader);
            }
        } else {
            // With no attached dialog, the reader is reopened here with the same arguments
            // reopenReader uses, but the dialog field is left as it is.
            if (listener.readActivity.listenVideoAgainDlg != null && listener.readActivity.listenVideoAgainDlg.isAdded()) {
                listener.readActivity.listenVideoAgainDlg.dismissAllowingStateLoss(false);
            } else {
                ReadActivity.openReader(listener.readActivity, listener.readActivity,
                        ReadActivity.getBookShelfItem(listener.readActivity).getBookId(),
                        ReadActivity.getBookShelfItem(listener.readActivity).getChapterIndex(),
                        ReadActivity.getBookShelfItem(listener.readActivity).getBookName(), "ReadActivity",
                        listener.readActivity.ttsConfig);

            }
        }
    }
}
