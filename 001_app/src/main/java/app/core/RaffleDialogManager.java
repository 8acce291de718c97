/*
 * Decides when the new-user raffle dialog may appear, fetches its configuration and drives the
 * draw from the spin to the result dialog, while tracking one current dialog shared with other
 * popups. showNewUserRaffle, directly or through showRaffleDelayed, first asks shouldShowRaffle,
 * then requests the config from RaffleApi and shows NewUserRaffleDialog on the UI thread. Starting
 * the spin fetches a result and stops the view at the prize, and finishing it opens the result
 * dialog. currentDialog is claimed by the raffle flow and by tryShowDialog and cleared through
 * onDialogDismissed, so dismissals must be reported or later dialogs stay blocked.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import app.data.user.UserSession;
import app.core.sign.CashSignManager;
import com.evveza.adreader.view.ToastUtil;
import app.reader.dialog.JumpProgressDialog;
import app.reader.dialog.NewUserRaffleDialog;
import app.reader.dialog.NewUserRaffleResultDialog;

public class RaffleDialogManager {

    private static RaffleDialogManager instance;

    public final String TAG = "DialogManager";
    /**
     * The one dialog this manager treats as on screen. While it is showing, or while it is a
     * JumpProgressDialog, new raffle dialogs and tryShowDialog are refused.
     */
    private Dialog currentDialog;
    /**
     * Set through setDialogShowing. While it is true, shouldShowRaffle returns false.
     */
    private boolean updateDialogShowing;
    private int raffleState;

    /**
     * Lazily creates the shared instance. The inner null check stops two threads that both saw
     * null from each creating one.
     */
    public static RaffleDialogManager getInstance() {
        if (instance == null) {
            synchronized (RaffleDialogManager.class) {
                if (instance == null) {
                    instance = new RaffleDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only while currentDialog is a NewUserRaffleDialog, and re-checks eligibility against
     * fresh config. Each failed rule toasts a message and dismisses the dialog: missing config,
     * activation more than 6 days ago or dated in the future, a nonzero withdraw account status,
     * or a last draw dated today.
     */
    public void checkRaffleConfig(AppBasicInfo.CashRaffleCfgBean config) {
        try {
            if (currentDialog == null || !(currentDialog instanceof NewUserRaffleDialog))
                return;
            if (config == null) {
                // Shows the toast and dismisses the dialog on the UI thread.
                toastAndDismiss(currentDialog, "此活动仅限新用户参与~");
                return;
            }
            int day = VendorChecker.CountdownFormatter.getDaysFrom(config.getActivateTime());
            // For example, activation 7 days ago gives day 7 and closes the dialog. Unlike the
            // other rules, this one also requires the dialog to be showing.
            if (day > 6 || day < 0) {
                if (currentDialog != null && currentDialog instanceof NewUserRaffleDialog && currentDialog.isShowing()) {
                    toastAndDismiss(currentDialog, "此活动仅限新用户参与~");
                    return;
                }
            }
            int accountStatus = config.getWithdrawAcctStatus();
            if (accountStatus != 0) {
                toastAndDismiss(currentDialog, "账户异常~");
                return;
            }
            String lastDrawTime = config.getLastDrawTime();
            if (!TextUtils.isEmpty(lastDrawTime)) {
                // This is the last rule, so the missing return after the toast changes nothing.
                boolean today = VendorChecker.CountdownFormatter.isToday(lastDrawTime);
                if (today) {
                    toastAndDismiss(currentDialog, "今天已抽过奖~");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both steps are posted to the UI thread, so callers may run on any thread. The toast uses the
     * application context, so it does not depend on the dialog being dismissed.
     */
    private void toastAndDismiss(Dialog dialog, String msg) {
        YYHandler.getInstance().runOnUi(() -> {
            ToastUtil.showToast(dialog.getContext().getApplicationContext(), msg, Toast.LENGTH_LONG);
            dialog.dismiss();
        });
    }

    /**
     * 跳转抽奖
     */
    public void showNewUserRaffle(Activity activity) {
        try {
            if (!shouldShowRaffle(activity)) {
                return;
            }
            // A nonzero response code, a parse error or a failure callback leaves nothing shown.
            // Only a non-null parsed config goes on to showDialog.
            RaffleApi.instance().getRaffleConfig(activity, new ApiListener() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse.getCode() != 0) {
                        return;
                    }
                    try {
                        RaffleConfig raffleConfig = JsonUtil.fromJson(apiResponse.getData(), RaffleConfig.class);
                        if (raffleConfig != null) {
                            YYHandler.getInstance().runOnUi(() -> {
                                showDialog(activity, raffleConfig);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                // Re-checks the current dialog on the UI thread, since another dialog may have
                // appeared while the request was pending. It then sets the process-wide shown
                // flag, which pop frequency 2 checks, and saves the show time, which frequencies 1
                // and 3 read.
                private void showDialog(Activity activity, RaffleConfig config) {
                    if (currentDialog != null && currentDialog.isShowing() || currentDialog instanceof JumpProgressDialog)
                        return;
                    EvveZaApplication.isRaffleDialogShown = true;
                    UserSession.saveRaffleShowTime();
                    currentDialog = NewUserRaffleDialog.showDialog(activity, config, new NewUserRaffleDialog.RaffleListener() {
                        @Override
                        public void onRaffleStarted(NewUserRaffleView raffleView, NewUserRaffleDialog dialog) {
                            // The draw time is saved when the spin starts, before any result, so
                            // shouldShowRaffle refuses another raffle today even if this request
                            // fails.
                            UserSession.saveRaffleDrawTime();
                            EvveZaApplication.isWelfareNeedRefresh = true;
                            // Start of the request, used to make the spin last at least 4 seconds
                            // in total.
                            long now = System.currentTimeMillis();
                            RaffleApi.instance().getRaffleResult(activity, new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse apiResponse) {
                                    if (raffleView == null) return;
                                    if (activity.isFinishing()) return;
                                    // On a bad code or an incomplete result, the toast is posted
                                    // to the UI thread and the dialog is dismissed.
                                    if (apiResponse.getCode() != 0) {
                                        YYHandler.getInstance().runOnUi(() -> {
                                            ToastUtil.showToast(activity, "抱歉，抽奖失败", Toast.LENGTH_SHORT);
                                        });
                                        dialog.dismiss();
                                        return;
                                    }
                                    RaffleResult result = JsonUtil.fromJson(apiResponse.getData(), RaffleResult.class);
                                    if (result == null || result.getPrize() == null || result.getUserState() == null) {
                                        YYHandler.getInstance().runOnUi(() -> {
                                            ToastUtil.showToast(activity, "抱歉，抽奖失败", Toast.LENGTH_SHORT);
                                        });
                                        dialog.dismiss();
                                        return;
                                    }
                                    // The view keeps the result, which onRaffleFinished later
                                    // reads for the result dialog.
                                    raffleView.setRaffleResult(result);
                                    long passed = System.currentTimeMillis() - now;
                                    // If the response took 1500 ms, playRaffleAnimation waits
                                    // another 2500 ms. Past 4000 ms the view stops right away.
                                    // Prize ids are taken as 1-based, so id 3 stops at position 2.
                                    if (passed > 4000) {
                                        YYHandler.getInstance().runOnUi(() -> {
                                            raffleView.stopAtPrize(result.getPrize().getId() - 1);
                                        });
                                    } else {
                                        YYHandler.getInstance().runOnUi(() -> {
                                            playRaffleAnimation(raffleView, result, passed);
                                        });
                                    }
                                }

                                // Lets the raffle animation run for at least 4 seconds before stopping at the prize
                                private void playRaffleAnimation(NewUserRaffleView view, RaffleResult result, long passed) {
                                    // This runs inside runOnUi, so the Handler binds to the UI
                                    // thread's looper and the delayed stop runs there too.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.stopAtPrize(result.getPrize().getId() - 1);
                                        }
                                    }, 4000 - passed);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    dialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onRaffleFinished(NewUserRaffleView raffleView) {
                            YYHandler.getInstance().runOnUi(() -> {
                                showResultDialog(activity, raffleView);
                            });
                        }

                        // Shows the result that the view stored in onRaffleStarted.
                        private void showResultDialog(Activity activity, NewUserRaffleView view) {
                            NewUserRaffleResultDialog.showDialog(activity, true, view.getRaffleResult(), new NewUserRaffleResultDialog.RaffleDialogListener() {
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟显示抽奖弹窗
     *
     * @param delay    延迟时间（毫秒）
     */
    public void showRaffleDelayed(Activity activity, long delay) {
        // new Handler() binds to the calling thread's looper, so the caller needs a Looper thread,
        // normally the main thread. Eligibility is checked when the delay ends, not when it is
        // scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewUserRaffle(activity);
            }
        }, delay);
    }

    /**
     * Returns false while any of the three tagged dialog fragments (login tip, red packet,
     * seven-day sign-in) or the current dialog is showing. Any exception, such as a fragment whose
     * getDialog returns null, is swallowed and the result stays true.
     */
    public boolean canShowDialog(FragmentActivity fAct) {
        boolean show = true;
        try {
            FragmentManager fragmentManager = fAct.getSupportFragmentManager();

            Fragment fragment = fragmentManager.findFragmentByTag("app_dialog_tip_login");
            if (fragment != null && fragment instanceof DialogFragment) {
                if (((DialogFragment) fragment).getDialog().isShowing()) {
                    return false;
                }
            }

            fragment = fragmentManager.findFragmentByTag("app_dialog_tip_red_packet");
            if (fragment != null && fragment instanceof DialogFragment) {
                if (((DialogFragment) fragment).getDialog().isShowing()) {
                    return false;
                }
            }

            fragment = fragmentManager.findFragmentByTag("cash7SignIn");
            if (fragment != null && fragment instanceof DialogFragment) {
                if (((DialogFragment) fragment).getDialog().isShowing()) {
                    return false;
                }
            }

            if (currentDialog != null && currentDialog.isShowing()) {
                return false;
            }

        } catch (Exception ignored) {
        }
        return show;
    }


    /**
     * Clears the slot when the given dialog is the current one, or when the current one is no
     * longer showing, so a stale reference does not block later dialogs.
     */
    public void onDialogDismissed(Dialog dialog) {
        if (currentDialog == dialog || (currentDialog != null && !currentDialog.isShowing())) {
            currentDialog = null;
        }
    }

    public void dismissDialog() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims the slot for the dialog without showing it, and the caller shows it when true is
     * returned. An exception here also returns true.
     */
    public boolean tryShowDialog(Dialog dialog, Activity activity) {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                return false;
            }
            if (currentDialog instanceof JumpProgressDialog) {
                return false;
            }
            currentDialog = dialog;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * Checks in this order: no showing or JumpProgressDialog current dialog, no update dialog,
     * network connected, config present with account status 0, activation 0 to 6 days ago, no
     * local draw today, pop frequency, no server-side draw today, then the per-draw reading
     * condition. Any exception returns false.
     */
    public boolean shouldShowRaffle(Activity activity) {
        try {
            if (currentDialog != null && currentDialog.isShowing() || currentDialog instanceof JumpProgressDialog) {
                return false;
            }
            if (updateDialogShowing) {
                return false;
            }

            if (!Util.Network.isConnected()) {
                return false;
            }

            AppBasicInfo.CashRaffleCfgBean config = CashSignManager.getInstance().getCashRaffleConfig();
            if (config == null || config.getWithdrawAcctStatus() != 0) {
                return false;
            }

            // 判断激活时间
            int day = VendorChecker.CountdownFormatter.getDaysFrom(config.getActivateTime());
            if (day > 6 || day < 0) {
                return false;
            }
            if (VendorChecker.CountdownFormatter.isToday(UserSession.getRaffleDrawTime())) {
                return false;
            }

            // Frequency 1 allows one show per calendar day, 2 allows one per process run through
            // the static flag, and 3 needs 10,800,000 ms (3 hours) since the last show. Other
            // values set no limit. For 2 and 3, a show earlier today sets isShownToday.
            int popFrequency = config.getPopFrequency();
            long showRaffleTimestamp = UserSession.getRaffleShowTime();
            String showRaffleTime = Util.Time.millis2String(showRaffleTimestamp);
            boolean isShownToday = false;
            switch (popFrequency) {
                case 1: {
                    if (VendorChecker.CountdownFormatter.isToday(showRaffleTime)) {
                        return false;
                    }
                    break;
                }
                case 2: {
                    if (EvveZaApplication.isRaffleDialogShown) {
                        return false;
                    }
                    isShownToday = VendorChecker.CountdownFormatter.isToday(showRaffleTime);
                    break;
                }
                case 3: {
                    if (System.currentTimeMillis() - showRaffleTimestamp < 3 * 60 * 60 * 1000) {
                        return false;
                    }
                    isShownToday = VendorChecker.CountdownFormatter.isToday(showRaffleTime);
                    break;
                }
                default:
                    break;
            }

            // 判断抽奖时间
            String lastRaffleTime = config.getLastDrawTime();
            boolean isDrawnToday = VendorChecker.CountdownFormatter.isToday(lastRaffleTime);
            if (isDrawnToday) {
                return false;
            }

            // A raffle already shown today is shown again without re-checking the reading
            // condition.
            if (isShownToday) {
                return true;
            }
            // drawnCount indexes condList, so after 3 draws the fourth entry sets the threshold.
            // Counts above 6 end the campaign, and an index beyond the list throws and returns
            // false through the catch.
            int drawnCount = config.getDrawnCnt();
            if (drawnCount > 6 || drawnCount < 0) {
                return false;
            }
            AppBasicInfo.CashRaffleCfgBean.CondListBean conditionBean = config.getCondList().get(drawnCount);
            // Type 1 compares read duration and type 2 compares read count against the entry's am
            // value. Any other type needs no condition.
            int conditionType = config.getCondType();
            if (conditionType == 1) {
                if (UserSession.getReadDuration(activity) >= conditionBean.getAm()) {
                    return true;
                }
            } else if (conditionType == 2) {
                if (UserSession.getReadCount() >= conditionBean.getAm()) {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return false;
    }


    public boolean isUpdateDialogShowing() {
        return updateDialogShowing;
    }

    /**
     * Despite its name, it writes updateDialogShowing, the flag that blocks the raffle.
     */
    public void setDialogShowing(boolean updateDialogShowing) {
        this.updateDialogShowing = updateDialogShowing;
    }
}
