package app.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;

import app.core.RaffleDialogManager;

/**
 * The new-user raffle: the wheel, a start button and a close button. Start runs once and hands
 * the wheel to the listener; when the wheel has stopped on the prize the dialog closes and the
 * listener hears that the raffle finished. Closed before that, it hears nothing.
 */
public class NewUserRaffleDialog extends Dialog {
    private static final String TAG = "NewUserRaffleDialog";

    public interface RaffleListener {
        void onRaffleStarted(NewUserRaffleView raffleView, NewUserRaffleDialog dialog);

        void onRaffleFinished(NewUserRaffleView raffleView);
    }

    private final RaffleListener listener;
    private final NewUserRaffleView raffleView;
    private boolean started;
    private boolean stopped;

    public NewUserRaffleDialog(Activity activity, RaffleConfig config, RaffleListener listener) {
        super(activity, R.style.dialog_deep_dim);
        this.listener = listener;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int wheelSize = dp(activity, 300);
        raffleView = new NewUserRaffleView(activity);
        raffleView.setOnStoppedListener(this::onWheelStopped);
        root.addView(raffleView, new LinearLayout.LayoutParams(wheelSize, wheelSize));

        TextView countText = new TextView(activity);
        countText.setTextColor(Color.WHITE);
        countText.setText("抽奖次数 " + config.getDrawnCnt() + "/" + config.getTotalCnt());
        root.addView(countText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView startButton = new TextView(activity);
        startButton.setText("开始抽奖");
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(Color.rgb(0xF2, 0x4E, 0x3A));
        startButton.setGravity(Gravity.CENTER);
        startButton.setOnClickListener(v -> start());
        root.addView(startButton, new LinearLayout.LayoutParams(dp(activity, 160), dp(activity, 44)));

        TextView closeButton = new TextView(activity);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(v -> dismiss());
        root.addView(closeButton, new LinearLayout.LayoutParams(dp(activity, 160), dp(activity, 44)));

        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this::onDismissed);
    }

    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private void start() {
        if (started) {
            return;
        }
        started = true;
        if (listener != null) {
            listener.onRaffleStarted(raffleView, this);
        }
    }

    private void onWheelStopped() {
        stopped = true;
        dismiss();
    }

    private void onDismissed(DialogInterface dialog) {
        RaffleDialogManager.getInstance().onDialogDismissed(this);
        if (stopped && listener != null) {
            listener.onRaffleFinished(raffleView);
        }
    }

    public static NewUserRaffleDialog showDialog(Activity activity, RaffleConfig config, RaffleListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || config == null) {
            return null;
        }
        NewUserRaffleDialog dialog = new NewUserRaffleDialog(activity, config, listener);
        dialog.show();
        return dialog;
    }
}
