/*
 * Shows the result of a new-user raffle as a dialog and sends its buttons either to a cash web
 * page or to the book shelf. showDialog checks the activity, builds the dialog, asks
 * RaffleDialogManager whether it may be shown, and only then shows it. The dismiss override
 * reports back to the same manager. The constructor picks which buttons are visible from the
 * user's cash amount and whether the host is a ReadActivity. onClick uses the same host test to
 * decide where the large button leads.
 */
package app.reader.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;

import java.util.HashMap;

import app.reader.core.stats.tracker.EventTracker;
import app.core.JsonUtil;
import app.core.RaffleDialogManager;
import app.reader.exchange.ReadSettingManager;

public class NewUserRaffleResultDialog extends Dialog implements View.OnClickListener {
    private static final String DIALOG_NAME = "NewUserRaffleResultDlg";

    /**
     * Host activity. It decides the event ids, where the large button leads and whether the book
     * shelf scheme is opened.
     */
    private Activity activity;

    public NewUserRaffleResultDialog(Activity activity, boolean isComeFromDialog,
                                     RaffleResult raffleResult, final RaffleDialogListener userRaffleDlgListener) {
        super(activity, R.style.dialog_deep_dim);
        // Reported on every construction, including when showDialog is then refused by
        // RaffleDialogManager and returns null.
        EventTracker.getInstance().report("26-1-1", "show", new HashMap<>());
        this.activity = activity;
        setContentView(getLayoutResId());

        ImageView closeButton = findViewById(R.id.iv_close);
        TextView getMoneyButton = findViewById(R.id.tv_get_money_button);
        TextView readButton = findViewById(R.id.tv_read_button);
        TextView bigButton = findViewById(R.id.tv_big_button);
        ImageView bannerView = findViewById(R.id.iv_banner);
        TextView noticeText = findViewById(R.id.tv_notice);
        TextView descText = findViewById(R.id.tv_desc);

        // The banner and notice only appear when the dialog is opened from another dialog.
        if (!isComeFromDialog) {
            bannerView.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
        }

        // When the result, its user state or its prize is null, none of the steps below run, so no
        // click listener is attached and the mask keeps its layout state.
        if (raffleResult != null && raffleResult.getUserState() != null && raffleResult.getPrize() != null) {
            try {
                RaffleResult.UserStateBean userState = raffleResult.getUserState();
                descText.setText(raffleResult.getPrize().getDe());
                // True when the cash amount is 30 or more; for example 29 gives false and 30 gives
                // true.
                boolean isMoreThan10 = userState.getCashAmount() >= 30 ? true : false;
                // fromOutSide is false only when the host is a ReadActivity.
                boolean fromOutSide = activity instanceof ReadActivity ? false : true;
                // There are four cases. In a ReadActivity with at least 30, only the large button
                // shows and it leads to the cash page. Outside a ReadActivity with less than 30,
                // only the large button shows and it leads to the book shelf. In a ReadActivity
                // with less than 30, all three buttons are hidden and only close remains. Outside
                // a ReadActivity with at least 30, the layout's own visibility is kept.
                if (isMoreThan10 && !fromOutSide) {
                    getMoneyButton.setVisibility(View.GONE);
                    readButton.setVisibility(View.GONE);
                    bigButton.setVisibility(View.VISIBLE);
                    bigButton.setText("去提现");
                    EventTracker.getInstance().report("1-6-3", "show", new HashMap<>());
                } else if (!isMoreThan10 && fromOutSide) {
                    getMoneyButton.setVisibility(View.GONE);
                    readButton.setVisibility(View.GONE);
                    bigButton.setVisibility(View.VISIBLE);
                    bigButton.setText("去阅读");
                    EventTracker.getInstance().report("1-6-4", "show", new HashMap<>());
                } else if (!isMoreThan10) {
                    getMoneyButton.setVisibility(View.GONE);
                    readButton.setVisibility(View.GONE);
                    bigButton.setVisibility(View.GONE);
                }

                // Listeners are set on all four views whatever their visibility, and onClick
                // dispatches by view id.
                closeButton.setOnClickListener(this);
                getMoneyButton.setOnClickListener(this);
                readButton.setOnClickListener(this);
                bigButton.setOnClickListener(this);

                // The mask darkens the dialog while the reader is in night mode.
                ReadSettingInfo info = ReadSettingManager.getInstance().getSettingInfo();
                if (info != null && info.isNight()) {
                    findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a click event whose id depends on whether the host is a NewUserRaffleActivity, then
     * opens the cash page in a full-screen web view. The report comes before the null check, so it
     * is sent even without an activity.
     */
    private void openCashPage() {
        if (activity instanceof NewUserRaffleActivity) {
            EventTracker.getInstance().report("1-6-3", "click", new HashMap<>());
        } else {
            EventTracker.getInstance().report("26-1-2", "click", new HashMap<>());
        }
        if (activity == null) {
            return;
        }
        WebViewActivity.showWithTrace(activity, "https://h5.reader.example/cash?YYFullScreen=1", "unknown", "", "1-6-2");
    }

    /**
     * True when the activity is null, finishing or destroyed, so no dialog window can be attached
     * to it.
     */
    private static boolean isActivityInvalid(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * Inside a ReadActivity only the click is reported; anywhere else the book shelf tab is also
     * opened through the app scheme.
     */
    private void openBookShelf() {
        if (activity == null) {
            return;
        }
        if (activity instanceof NewUserRaffleActivity) {
            EventTracker.getInstance().report("1-6-4", "click", new HashMap<>());
        } else {
            EventTracker.getInstance().report("26-1-3", "click", new HashMap<>());
        }
        if (!(activity instanceof ReadActivity)) {
            JsonUtil.openScheme(activity, "evveza://tab/bookShelf", "", "");
        }
    }

    /**
     * Returns null when the activity cannot host a dialog or RaffleDialogManager declines;
     * otherwise returns the shown dialog. Back press cancels it, but a tap outside does not.
     */
    public static NewUserRaffleResultDialog showDialog(Activity activity, boolean isComeFromDialog, RaffleResult raffleResult,
                                                       RaffleDialogListener userRaffleDlgListener) {
        if (isActivityInvalid(activity)) {
            return null;
        }
        NewUserRaffleResultDialog dialog = new NewUserRaffleResultDialog(activity, isComeFromDialog, raffleResult, userRaffleDlgListener);
        if (!RaffleDialogManager.getInstance().tryShowDialog(dialog, activity)) {
            return null;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        EventTracker.getInstance().report("1-6-2", "show", new HashMap<>());
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        RaffleDialogManager.getInstance().onDialogDismissed(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The get-money button dismisses before leaving, while the read button opens the book
        // shelf first. The large button repeats the host test, so its target matches the label
        // chosen in the constructor.
        switch (v.getId()) {
            case R.id.iv_close:
                EventTracker.getInstance().report("1-6-5", "click", new HashMap<>());
                dismiss();
                break;
            case R.id.tv_get_money_button:
                dismiss();
                openCashPage();
                break;
            case R.id.tv_read_button:
                openBookShelf();
                dismiss();
                break;
            case R.id.tv_big_button:
                dismiss();
                if (activity instanceof ReadActivity) {
                    openCashPage();
                } else {
                    openBookShelf();
                }
                break;
            default:
                break;
        }
    }

    public int getLayoutResId() {
        return R.layout.new_user_raffle_result_dlg;
    }

    public interface RaffleDialogListener {
    }
}
