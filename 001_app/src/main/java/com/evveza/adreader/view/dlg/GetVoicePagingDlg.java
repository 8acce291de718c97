/*
 * Offers up to three actions, each forwarded to a PagingListener: opening VIP, watching a reward
 * video, or exchanging coins. onViewCreated decides which entries are visible using the cash-sign
 * config, the reward-ad switch and whether ReadSettingManager holds a coin exchange bean. It
 * tracks a show event for each visible entry and binds the click handlers. Every handler except
 * close first checks connectivity and shows a toast when offline. Only close dismisses the dialog;
 * the listener does the actual work for the other actions. onStart sets the window width relative
 * to the screen, and a mask view covers the content in night mode.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.cache.AdRewardController;
import app.reader.base.stats.event.EventTracker;
import app.lib.reader.data.common.UserSession;
import app.reader.exchange.ReadSettingManager;
import app.lib.reader.util.cash.CashSignManager;
import com.evveza.adreader.view.ToastUtil;

public class GetVoicePagingDlg extends BaseDialog {

    /**
     * The earliest System.currentTimeMillis value at which the next reward-video tap is accepted.
     * It starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    private PagingListener listener;

    /**
     * Bound in onViewCreated, so updateMaskVisibility must not run before that.
     */
    private View maskView;

    private void updateMaskVisibility() {
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();

        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mask's layout space while it is hidden.
            maskView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dismisses before notifying, so onClose runs while the dialog is already closing. Back
     * presses and outside taps also dismiss, but they never reach onClose.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onOpenVipClicked(View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // The click event is tracked only when a listener is set.
        if (listener != null) {
            listener.clickOpenVipButton();
            EventTracker.getInstance().trackEvent("12-41-7", "click", new HashMap<>());

        }
    }

    private void onRewardVideoClicked(View view) {

        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }

        // A handled tap pushes lastClickTime 2000 ms ahead. For example, after a tap at 10000 ms,
        // a tap at 11500 ms is ignored and one at 12001 ms is accepted. Offline taps return
        // earlier and do not move the window.
        if (System.currentTimeMillis() > lastClickTime) {
            if (listener != null) {
                listener.onRewardVideo(this);
            }
            lastClickTime = System.currentTimeMillis() + 2000;
            EventTracker.getInstance().trackEvent("12-41-6", "click", new HashMap<>());
        }
    }

    private void onExchangeClicked(CoinExcChangeBean.ExchangeVolPagingBean bean, View view) {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }

        EventTracker.getInstance().trackEvent("12-41-4", "click", new HashMap<>());

        // For a bean with needLogin 1 and a user who is not logged in, the dialog calls onLogin
        // with the dialog's show event id as the source instead of exchanging. The click event
        // above is tracked in both cases.
        if (bean.getNeedLogin().intValue() == 1 && !UserSession.isLoggedIn()) {
            if (listener != null) {
                listener.onLogin("12-41-2");
            }
            return;
        }

        if (listener != null) {
            listener.onExchange(bean.getId(), bean.getCoins());
        }

    }

    public static GetVoicePagingDlg newInstance() {
        GetVoicePagingDlg dialog = new GetVoicePagingDlg();
        return dialog;
    }

    /**
     * Works on whatever TextView it is given: it replaces the text with the coin count, makes the
     * view visible and replaces its click handler with the exchange handler.
     */
    private void showExchangeEntry(CoinExcChangeBean.ExchangeVolPagingBean bean, TextView tvGoldChange) {
        tvGoldChange.setText(getResources().getString(R.string.use_coin_unlock_num, bean.getCoins() + ""));
        tvGoldChange.setVisibility(View.VISIBLE);
        tvGoldChange.setOnClickListener(view -> onExchangeClicked(bean, view));
        EventTracker.getInstance().trackEvent("12-41-4", "show", new HashMap<>());
    }

    public void setListener(@NonNull GetVoicePagingDlg.PagingListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // 设置背景透明
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();

                // The width is the screen width minus Util.Size.dp2px(100.0F); the height keeps
                // whatever the window attributes already hold.
                lp.width = ScreenUtils.getScreenWidth(getContext()) - Util.Size.dp2px(100.0F);
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventTracker.getInstance().trackEvent("12-41-2", "show", new HashMap<>());
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        Button btnOpenVip = (Button) view.findViewById(R.id.button);
        TextView tvRewardVideo = (TextView) view.findViewById(R.id.tv_reward_video);
        TextView tvCoinExc = (TextView) view.findViewById(R.id.tv_coin_exc);
        maskView = view.findViewById(R.id.dialog_mask);
        updateMaskVisibility();

        ivLogo.setImageResource(R.drawable.vector_voice_paging);
        ivClose.setOnClickListener(v -> onCloseClicked(v));

        // With no cash-sign config, the open-VIP button is shown. Otherwise isNormalReadVip, given
        // the user's VIP type, decides.
        boolean needShow = CashSignManager.getInstance().getConfig() == null ? true
                : CashSignManager.getInstance().getConfig().isNormalReadVip(UserSession.getUserVipType());
        if (needShow) {
            btnOpenVip.setVisibility(View.VISIBLE);
            EventTracker.getInstance().trackEvent("12-41-7", "show", new HashMap<>());
        } else {
            btnOpenVip.setVisibility(View.GONE);
        }
        btnOpenVip.setOnClickListener(v -> onOpenVipClicked(v));

        boolean isRewardVideoShow = AdRewardController.getInstance().isRewardEnabled(55);
        if (isRewardVideoShow) {
            tvRewardVideo.setVisibility(View.VISIBLE);
            EventTracker.getInstance().trackEvent("12-41-6", "show", new HashMap<>());
        } else {
            tvRewardVideo.setVisibility(View.GONE);
        }
        tvRewardVideo.setOnClickListener(v -> onRewardVideoClicked(v));

        // tvCoinExc ends up GONE on every path. When both the VIP button and the reward entry are
        // hidden and a coin exchange bean exists, the reward TextView is shown again and turned
        // into the exchange entry. Its reward click listener set above is replaced, so taps go to
        // onExchangeClicked.
        tvCoinExc.setVisibility(View.GONE);
        if (btnOpenVip.getVisibility() == View.GONE
                && tvRewardVideo.getVisibility() == View.GONE && ReadSettingManager.getInstance().hasCoinExchangeBean()) {
            tvCoinExc.setVisibility(View.GONE);
            tvRewardVideo.setVisibility(View.VISIBLE);
            if (ReadSettingManager.getInstance().hasCoinExchangeBean()) {
                showExchangeEntry(ReadSettingManager.getInstance().getCoinExchangeBean().getExchangeVolPaging(), tvRewardVideo);
            }
        }
    }

    /**
     * onRewardVideo receives the dialog itself, and onExchange receives the bean's id and coin
     * count.
     */
    public interface PagingListener {
        void clickOpenVipButton();

        void onClose();

        void onLogin(String source);

        void onRewardVideo(GetVoicePagingDlg dialog);

        void onExchange(int id, int coins);
    }
}
