/*
 * Shows the app's dialogs, some through a single-slot priority queue and the rest directly. Queued
 * requests gather in pendingDialogs for 160 ms after the first one arrives. Then showNext picks
 * the request with the highest priority, shows it and discards the rest. While the chosen dialog
 * is held in currentDialog, every new queued request is ignored, so clearCurrent must run before
 * the queue accepts more. The direct show methods and the isXShowing checks find dialogs by
 * fragment tag and never touch the queue state.
 */
package app.dialog.queue;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment;
import com.evveza.adreader.ui.dialogFragment.NewUserSevenSignDialog;
import com.evveza.adreader.ui.dialogFragment.PushCloseTipsDialog;
import com.evveza.adreader.ui.read.GuideRechargeVipDialog;
import com.evveza.adreader.ui.read.PermissionSheetFragment;
import com.evveza.adreader.ui.read.PrivacySheetFragment;
import com.evveza.adreader.ui.read.VipDialogFragment;
import com.evveza.adreader.ui.read.quit.ReadNewUserQuitSheetFragment;
import com.evveza.adreader.view.dlg.AppAlertDialog;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.view.dlg.AppWebDialog;
import com.evveza.adreader.view.dlg.AppWelfareDialog;
import com.evveza.adreader.view.dlg.AppWelfareSignDialog;
import com.evveza.adreader.view.dlg.BenefitLoginTipDialog;
import com.evveza.adreader.view.dlg.ExchangeVipDialog;
import com.evveza.adreader.view.dlg.GetVoicePagingDlg;
import com.evveza.adreader.view.dlg.LotteryResultDialog;
import com.evveza.adreader.view.dlg.ReadAddBookDialog;
import com.evveza.adreader.view.dlg.RewardDownloadBookDlg;
import com.evveza.adreader.view.dlg.UnlockAutoPageDlg;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.http.base.ApiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.reader.core.data.sign.CashSignManager;
import app.reader.core.stats.event.EventTracker;

public class DialogQueueManager {
    /**
     * Lazily created by getInstance and then shared by every caller.
     */
    private static DialogQueueManager instance;

    /**
     * Queue priorities, where a higher number wins. The guide-to-VIP dialog (22) beats voice
     * paging and the benefit login tip (both 21), which beat welfare sign (20), which beats
     * push-close tips (19).
     */
    private final int priorityGuideVip = 22;
    private final int priorityVoice = 21;

    private final int priorityWelfare = 20;

    private final int priorityPushClose = 19;


    /**
     * Requests collected during the current 160 ms window; each run of showNext empties it.
     */
    private List<BaseDialog> pendingDialogs = new ArrayList<>();
    /**
     * Dialog chosen by the last showNext. While it is non-null, enqueue, scheduleShow and showNext
     * all return at once, until clearCurrent resets it.
     */
    private BaseDialog currentDialog = null;
    /**
     * Created on first use with the no-argument constructor, so it posts to the looper of the
     * thread that first enqueues.
     */
    private Handler handler;

    /**
     * Drops the request outright when a queued dialog is current; otherwise adds it and lets
     * scheduleShow decide whether a timer is needed.
     */
    private void enqueue(BaseDialog dialog) {
        if (currentDialog != null) return;
        pendingDialogs.add(dialog);

        scheduleShow(() -> showNext());
    }

    // Waits briefly so that dialogs requested together compete by priority.
    private void scheduleShow(Runnable task) {
        if (currentDialog != null) return;
        // Only the first request of a window starts the timer; later ones just join the list and
        // are judged when it fires. Example: requests at 0 ms and 100 ms are both weighed at 160
        // ms, and only one of them is shown.
        if (pendingDialogs.size() != 1) return;
        if (handler == null) {
            handler = new Handler();
        }
        // Clears any earlier task on this handler so that a single showNext is pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(task, 160);
    }

    /**
     * Double-checked lazy creation of the shared manager.
     */
    public static DialogQueueManager getInstance() {
        if (instance == null) {
            synchronized (DialogQueueManager.class) {
                if (instance == null) {
                    instance = new DialogQueueManager();
                }
            }
        }
        return instance;
    }

    // Shows the pending dialog with the highest priority and drops the others.
    private void showNext() {
        if (currentDialog != null) {
            return;
        }
        if (pendingDialogs.size() <= 0) return;
        currentDialog = pendingDialogs.get(0);
        // The strict comparison keeps the earliest request among equal priorities. If voice paging
        // (21) and then the login tip (21) arrive in one window, voice paging is shown.
        for (BaseDialog item : pendingDialogs) {
            if (currentDialog.priority < item.priority) {
                currentDialog = item;
            }
        }
        pendingDialogs.clear();

        // If a BaseDialog with this tag is already in the fragment manager, the chosen dialog is
        // not shown again, though currentDialog still holds it.
        Fragment fragment = currentDialog.fragmentManager.findFragmentByTag(currentDialog.tag);
        if (fragment instanceof BaseDialog) return;
        currentDialog.show(currentDialog.fragmentManager, currentDialog.tag);
    }

    /**
     * True only when a fragment is registered under the tag and its Dialog is currently showing.
     * The lookup result is cast, so this tag must only ever be used by ExchangeVipDialog; the same
     * holds for each isXShowing check below.
     */
    public boolean isExchangeVipShowing(FragmentManager fragmentManager) {
        ExchangeVipDialog fragment = (ExchangeVipDialog) fragmentManager.findFragmentByTag("dialog_exchange_vip");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();

    }

    /**
     * Queues at priority 21 and returns the new dialog whether the queue accepted or dropped it,
     * so the returned reference may be a dialog that never appears.
     */
    public GetVoicePagingDlg showVoicePagingDialog(FragmentManager fm, GetVoicePagingDlg.PagingListener listener) {
        GetVoicePagingDlg dialog = GetVoicePagingDlg.newInstance();
        dialog.setQueueParams(fm, priorityVoice, "tag_voice_paging");
        dialog.setListener(listener);
        enqueue(dialog);
        return dialog;
    }



    public boolean isReadNewQuitShowing(FragmentManager fragmentManager) {
        ReadNewUserQuitSheetFragment fragment = (ReadNewUserQuitSheetFragment) fragmentManager.findFragmentByTag("read_new_quit_tag");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    public boolean isReadAddBookShowing(FragmentManager fragmentManager) {
        // Uses the same tag that showReadAddBookDialog shows under.
        ReadAddBookDialog fragment = (ReadAddBookDialog) fragmentManager.findFragmentByTag("dialog_exit_read_new");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    public boolean isPermissionSheetShowing(FragmentManager fragmentManager) {
        PermissionSheetFragment fragment = (PermissionSheetFragment) fragmentManager.findFragmentByTag("POP_READ_PERMISSION");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    public boolean isPrivacySheetShowing(FragmentManager fragmentManager) {
        PrivacySheetFragment fragment = (PrivacySheetFragment) fragmentManager.findFragmentByTag("POP_READ_PRIVACY");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    public boolean isVipDialogShowing(FragmentManager fragmentManager) {
        VipDialogFragment fragment = (VipDialogFragment) fragmentManager.findFragmentByTag("vipDialog");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }


    public boolean isRewardDownloadShowing(FragmentManager fragmentManager) {
        RewardDownloadBookDlg fragment = (RewardDownloadBookDlg) fragmentManager.findFragmentByTag(RewardDownloadBookDlg.TAG);
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    public boolean isUnlockAutoPageShowing(FragmentManager fragmentManager) {
        UnlockAutoPageDlg fragment = (UnlockAutoPageDlg) fragmentManager.findFragmentByTag("UnlockAutoPageDlg");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    /**
     * Dismisses only fragments of BaseDialog type; a missing tag or another fragment type is
     * ignored. It does not reset currentDialog.
     */
    public void dismissByTag(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof BaseDialog) {
            ((BaseDialog) f).dismiss();
        }
    }


    /**
     * Reopens the queue; until this runs after a queued dialog is chosen, every queued show
     * request is dropped.
     */
    public void clearCurrent() {
        currentDialog = null;
    }

    /**
     * False when nothing is current, and also when the current dialog is held but not attached to
     * a fragment manager.
     */
    public boolean hasCurrentAdded() {
        return currentDialog != null && currentDialog.isAdded();
    }


    /**
     * Bypasses the queue: shows at once unless a BaseDialog already uses the fixed tag, in which
     * case the new instance is discarded. The other direct show methods below follow the same
     * pattern.
     */
    public void showAlertDialog(FragmentManager fragmentManager,
                                String title,
                                String tip) {
        BaseDialog dialog = AppAlertDialog.newInstance(title, tip);

        String dialog_alert_dialog = "dialog_alert_dialog";
        Fragment f = fragmentManager.findFragmentByTag(dialog_alert_dialog);
        if (f instanceof BaseDialog) {
            return;
        }
        dialog.show(fragmentManager, dialog_alert_dialog);
    }


    public void showTipDialog(FragmentManager fragmentManager, String tipText, String cancelBtnText, String confirmBtnText, int pageSource, AppTipDialog.TipListener listener) {
        AppTipDialog appTipDialog = AppTipDialog.newInstance(tipText, cancelBtnText, confirmBtnText, pageSource);
        appTipDialog.setListener(listener);
        // This tag differs from the one showReadAddBookDialog and isReadAddBookShowing use, so a
        // check for one exit dialog does not see the other.
        String dialog_exit_read = "dialog_exit_read";
        Fragment f = fragmentManager.findFragmentByTag(dialog_exit_read);
        if (f instanceof BaseDialog) {
            return;
        }
        appTipDialog.show(fragmentManager, dialog_exit_read);
    }

    /**
     * The caller supplies the tag, so duplicates are checked per tag, not per URL.
     */
    public void showWebDialog(FragmentManager fragmentManager,
                              String tag,
                              String url) {
        BaseDialog dialog = AppWebDialog.newInstance(url);
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f instanceof BaseDialog) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }

    public void showWelfareDialog(FragmentManager fragmentManager,
                                  boolean showCash,
                                  int fromType,
                                  int fromBid,
                                  String originChapterIndex, String requestPage,
                                  AppWelfareDialog.WelfareListener listener) {
        AppWelfareDialog appWelfareDialog = AppWelfareDialog.newInstance(showCash, fromType, fromBid, originChapterIndex,
                requestPage);
        appWelfareDialog.setListener(listener);
        String dialog_app_welfare = "dialog_app_welfare";
        Fragment f = fragmentManager.findFragmentByTag(dialog_app_welfare);
        if (f instanceof BaseDialog) {
            return;
        }
        appWelfareDialog.show(fragmentManager, dialog_app_welfare);
    }

    public void showWelfareSignDialog(FragmentManager fm, String day, String rewardTxt,
                                      String originChapterIndex, String requestPage, AppWelfareSignDialog.SignListener listener) {
        AppWelfareSignDialog appWelfareDialog = AppWelfareSignDialog.newInstance(day, rewardTxt, originChapterIndex,
                requestPage);
        // Queued at priority 20, so it loses to voice paging, the login tip or the VIP guide if
        // one of them is requested in the same window.
        appWelfareDialog.setQueueParams(fm, priorityWelfare, "tag_welfare_sign");
        appWelfareDialog.setListener(listener);
        enqueue(appWelfareDialog);
    }


    public void showBenefitLoginTipDialog(FragmentManager fm, BenefitLoginTipDialog.LoginTipListener listener) {
        BenefitLoginTipDialog d = BenefitLoginTipDialog.newInstance();
        // Shares priority 21 with voice paging, so whichever of the two is requested first in a
        // window wins.
        d.setQueueParams(fm, priorityVoice, "tag_welfare_login_tip");
        d.setListener(listener);
        enqueue(d);
    }


    public void showNewUserSevenSignDialog(FragmentManager fragmentManager, String tag) {
        BaseDialogFragment newUserSevenSignDialog = NewUserSevenSignDialog.newInstance();
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f instanceof BaseDialog) {
            return;
        }
        newUserSevenSignDialog.show(fragmentManager, tag);
        // The show event is tracked only when the dialog was actually shown, because the early
        // return above skips it; buttonType is sent as a string under "type".
        AppBasicInfo.Cash7SignInBean signInBean = CashSignManager.getInstance().getSignInBean();
        HashMap extras = new HashMap<>();
        extras.put("type", "" + signInBean.buttonType);
        EventTracker.getInstance().onEvent("30-6-1",
                "show", EventTracker.getInstance().buildParams(0, "", extras));
    }


    public void showExchangeVipDialog(Context context, FragmentManager fragmentManager, boolean isSelected, int score, int coupon, int configId, int pageSource, String originChapterIndex, ApiListener apiListener) {
        ExchangeVipDialog exchangeVipDialog = ExchangeVipDialog.newInstance(isSelected, score, coupon);
        // The exchange request is deferred: UserApi.exchangeVip runs only when the dialog fires
        // its listener, using the config, page source and chapter values captured here.
        exchangeVipDialog.setListener(() -> UserApi.instance().exchangeVip(context, configId, pageSource, originChapterIndex, apiListener));
        String dialog_exchange_vip = "dialog_exchange_vip";
        Fragment f = fragmentManager.findFragmentByTag(dialog_exchange_vip);
        if (f instanceof BaseDialog) {
            return;
        }
        exchangeVipDialog.show(fragmentManager, dialog_exchange_vip);
    }

    public void showGuideRechargeVipDialog(FragmentManager fm) {
        BaseDialog d = GuideRechargeVipDialog.newInstance();
        // Highest queue priority (22), so it wins any window it is requested in.
        d.setQueueParams(fm, priorityGuideVip, "guide_vip_dlg");
        enqueue(d);
    }

    public void showLotteryResultDialog(FragmentManager fragmentManager, String tag) {
        // The tag argument goes to the dialog itself, while the fragment tag is always the fixed
        // lottery-result one.
        BaseDialog dialog = LotteryResultDialog.newInstance(tag);
        Fragment f = fragmentManager.findFragmentByTag("dialog_lottery_result");
        if (f instanceof BaseDialog) {
            return;
        }
        dialog.show(fragmentManager, "dialog_lottery_result");
    }

    public void showPushCloseTipsDialog(FragmentManager fragmentManager) {
        BaseDialog dialog = new PushCloseTipsDialog();
        // Lowest queue priority (19), so any other queued dialog requested in the same window
        // wins.
        dialog.setQueueParams(fragmentManager, priorityPushClose, "tag_push_close_tips");
        enqueue(dialog);
    }

    public void showReadAddBookDialog(FragmentManager fragmentManager, String tipText, String cancelBtnText, String confirmBtnText, int pageSource, ReadAddBookDialog.ActionListener listener) {
        ReadAddBookDialog readAddBookDialog = ReadAddBookDialog.newInstance(tipText, cancelBtnText, confirmBtnText, pageSource);
        readAddBookDialog.setListener(listener);
        String dialog_exit_read_new = "dialog_exit_read_new";
        Fragment f = fragmentManager.findFragmentByTag(dialog_exit_read_new);
        if (f instanceof BaseDialog) {
            return;
        }
        readAddBookDialog.show(fragmentManager, dialog_exit_read_new);
    }


}
