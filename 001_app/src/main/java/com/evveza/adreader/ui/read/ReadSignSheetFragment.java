/*
 * A reader-screen bottom sheet that offers a sign-in prize and claims it when the button is
 * tapped. The prize, button texts and sign id travel in the arguments bundle from newInstance, and
 * onViewCreated reads the reading skin, fills the text lines and sets the header image. The button
 * calls requestSign, which posts through SignRequesterDefaults. On success it stores the prize id,
 * grants the ad-free time or refreshes VIP info and posts bus events, then flips the button, shows
 * a reward toast and dismisses 500 ms later. Two Dispatcher handles and the EventBus registration
 * made in onViewCreated are released in onDestroy.
 */
package com.evveza.adreader.ui.read;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.bean.sign.SignData;
import com.evveza.ad.config.AdConfig;
import com.evveza.ad.event.control.AdControlEvent;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.welfare.BookWelfareDialog;
import com.evveza.adreader.ui.main.welfare.SignRequester;
import com.evveza.adreader.ui.main.welfare.SignRequesterDefaults;
import com.evveza.adreader.util.manager.SessionManager;
import com.evveza.adreader.util.manager.StatManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ConfBean;
import com.evveza.data.conf.ConfStore;
import app.reader.exchange.ReadSettingManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SignRequester by handing both network calls to SignRequesterDefaults with this
 * fragment as the requester.
 */
public class ReadSignSheetFragment extends YYBottomSheetDialogFragment implements SignRequester {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back, so each pair must match exactly.
     */
    private static final String KEY_PRIZE = "read_sign_data";
    private static final String KEY_BTN_TEXT = "read_sign_btn_text";
    private static final String KEY_ID = "read_sign_id";
    private static final String KEY_NEXT_BTN_TEXT = "read_sign_next_bnt_text";
    /**
     * Sent as the request source string in requestSign and copied onto SignData before the welfare
     * dialog opens; being public, a caller can change it before showing the sheet.
     */
    public int source = 2006;

    /**
     * Delayed job that turns on outside-touch cancel; closeTimer holds the delayed dismiss after
     * the reward toast, and onDestroy cancels both.
     */
    Dispatcher.Cancellable dismissTimer;
    Dispatcher.Cancellable closeTimer;

    ImageView headImage;
    TextView content1;
    TextView content2;
    private TextView button;
    /**
     * Read from the arguments; onViewCreated, the click handlers and requestSign dereference it,
     * so newInstance needs a non-null prize.
     */
    SignData.Prize prize;
    String signId;
    /**
     * Copied from prize in onViewCreated and used only to pick the header image.
     */
    int type;
    String btnText;
    String nextBtnText;


    @Override
    public void dismiss() {
        // All internal closing paths come here (close button, post-reward timer, missing
        // activity), except dismissOnResult, which calls dismissAllowingStateLoss.
        super.dismissDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps start disabled; enableOutsideTouchCancel turns them on once dismissTimer
        // fires.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read here, before onViewCreated uses them; without a bundle every field
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            prize = ((SignData.Prize) arguments.getSerializable(KEY_PRIZE));
            btnText = arguments.getString(KEY_BTN_TEXT);
            signId = arguments.getString(KEY_ID);
            nextBtnText = arguments.getString(KEY_NEXT_BTN_TEXT);
        }
        return View.inflate(getContext(), R.layout.dialog_read_sign, null);
    }

    @Override
    public void onDestroy() {
        // Cancelling both pending handles keeps their callbacks from running on a destroyed
        // fragment; the unregister pairs with the register at the end of onViewCreated.
        super.onDestroy();
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }

        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on the base class building a BottomSheetDialog; making Material's
        // design_bottom_sheet container transparent lets the layout's own shaped background show.
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        if (d == null) {
            return;
        }
        View bottomSheet = ((d.getDelegate()).findViewById(R.id.design_bottom_sheet));
        if (bottomSheet != null && getActivity() != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // With no host activity there is nothing to theme or report against, so the sheet closes
        // without binding views.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        headImage = rootView.findViewById(R.id.image_head_img);
        content1 = rootView.findViewById(R.id.tv_content1);
        content2 = rootView.findViewById(R.id.tv_content2);
        button = rootView.findViewById(R.id.tv_btn);
        View readAwardMask = rootView.findViewById(R.id.read_award_mask);
        // Night mode shows the mask with the night shape and light status-bar icons, skin 5 shows
        // the gray shape, and anything else hides the mask with dark icons; an exception here is
        // printed so the sheet still opens.
        try {
            ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSetting != null && readSetting.isNight()) {
                readAwardMask.setVisibility(View.VISIBLE);
                readAwardMask.setBackgroundResource(R.drawable.shape_left_top_night_11);
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_6F6A5F).init();
            } else if (readSetting != null && readSetting.getSkin() == 5) {
                readAwardMask.setVisibility(View.VISIBLE);
                readAwardMask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_CAC1AD).init();
            } else {
                readAwardMask.setVisibility(View.GONE);
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_FCF1D8).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootView.findViewById(R.id.read_gold_task_close_img).setOnClickListener(this::onCloseClick);
        // The handler repeats the connectivity check with the resource message and reports the
        // click stat before onSignClick.
        button.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View v) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(rootView.getContext(), rootView.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
                    return;
                }
                HashMap<String, String> paramsManager = new HashMap<>();
                paramsManager.put("id", signId);
                paramsManager.put("type", prize.getType() + "");
                StatManager.getInstance().report("12-72-2", "click", StatManager.getInstance().buildParams(0, "", paramsManager));
                onSignClick();
            }
        });

        // Tapping outside only cancels the sheet after the configured delay (in seconds).
        long timeSec = ReadSettingManager.getInstance().outsideCancelDelaySeconds == 0 ? 1000L : ReadSettingManager.getInstance().outsideCancelDelaySeconds * 1000L;
        // A configured delay of 3 gives 3000 ms; 0 falls back to 1000 ms.
        dismissTimer = Dispatcher.MAIN.executeDelay(this::enableOutsideTouchCancel, timeSec);


        // Line one is built only for a positive amount: units 1, 2 and 3 add 天, 分钟 or 小时, and
        // types 1 and 2 add 免广告. Amount 3, unit 2, type 2 gives "3分钟免广告"; amount 0 leaves it empty
        // and hides content1.
        StringBuilder line1 = new StringBuilder();
        if (prize.getAmount() > 0) {
            line1.append(prize.getAmount());
            if (prize.getUnit() == 1) {
                line1.append("天");
            } else if (prize.getUnit() == 2) {
                line1.append("分钟");
            } else if (prize.getUnit() == 3) {
                line1.append("小时");
            }
            if (prize.getType() == 2 || prize.getType() == 1) {
                line1.append("免广告");
            }
        }
        type = prize.getType();
        if (TextUtils.isEmpty(line1)) {
            content1.setVisibility(View.GONE);
        } else {
            content1.setVisibility(View.VISIBLE);
            content1.setText(line1);
        }
        // Coins at or below zero hide the second line; otherwise a visible first line adds a
        // joining " + ", so 50 coins gives "3分钟免广告 + 50金币", or "50金币" alone.
        if (prize.getCoins() <= 0) {
            content2.setVisibility(View.GONE);
        } else {
            if (content1.getVisibility() == View.VISIBLE) {
                content2.setText(" + " + prize.getCoins() + "金币");
            } else {
                content2.setText(prize.getCoins() + "金币");
            }
        }
        // Type 1 and type 2 have their own header images; every other type uses the gold image.
        if (type == 1) {
            headImage.setImageResource(R.drawable.sign_read_title_img_vip);
        } else if (type == 2) {
            headImage.setImageResource(R.drawable.sign_read_title_img_free);
        } else {
            headImage.setImageResource(R.drawable.sign_read_title_img_gold);
        }
        button.setText(btnText);
        // The show stat is reported once per view creation, with the same id and type params as
        // the click stats.
        HashMap<String, String> paramsManager = new HashMap<>();
        paramsManager.put("id", signId);
        paramsManager.put("type", prize.getType() + "");
        StatManager.getInstance().report("12-72-1", "show", StatManager.getInstance().buildParams(0, "", paramsManager));
        // Registration comes last, so the early return above for a missing activity skips it.
        EventBus.getDefault().register(this);
    }

    /**
     * Run by dismissTimer; the dialog may already be gone, hence the null check.
     */
    private void enableOutsideTouchCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Storing the values in the arguments bundle keeps them when the system recreates the
     * fragment.
     */
    public static ReadSignSheetFragment newInstance(SignData.Prize prize, String btnText, String signId, String nextBtnText) {
        ReadSignSheetFragment dialog = new ReadSignSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PRIZE, prize);
        bundle.putString(KEY_BTN_TEXT, btnText);
        bundle.putString(KEY_ID, signId);
        bundle.putString(KEY_NEXT_BTN_TEXT, nextBtnText);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The close stat is reported before dismissing so it is sent while signId and prize are still
     * set.
     */
    private void onCloseClick(View v) {
        HashMap<String, String> paramsManager = new HashMap<>();
        paramsManager.put("id", signId);
        paramsManager.put("type", prize.getType() + "");
        StatManager.getInstance().report("12-72-3", "click", StatManager.getInstance().buildParams(0, "", paramsManager));
        dismiss();
    }

    /**
     * The welfare dialog uses the child fragment manager, so it belongs to this sheet; its dismiss
     * listener receives a Boolean result.
     */
    private void showWelfareDialog(SignData signData) {
        signData.source = source;
        BookWelfareDialog.show(getChildFragmentManager(), signData, false).setOnDismissListener(this::dismissOnResult);
    }

    private void dismissOnResult(Boolean result) {
        // Only a true result closes this sheet; false or null leaves it open.
        // dismissAllowingStateLoss allows closing after state is saved.
        if (Boolean.TRUE == result) {
            dismissAllowingStateLoss();
        }
    }

    void onSignClick() {
        // Checked again here because onSignClick is package-visible and can be reached without the
        // button handler.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // The animation runs only on success; failures show a toast instead.
        requestSign(this::playRotateAnimation);
    }

    private void playRotateAnimation(Boolean success) {
        // The success argument is not read; the button switches to nextBtnText at once, and any
        // pending closeTimer is cancelled before a new one is scheduled.
        button.setText(nextBtnText);
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        // A 600 ms full turn around the Y axis, speeding up as it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(button,
                "rotationY", 0.0f, 360.0f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(600);
        animator.start();
        // Added after start, the listener still gets every later frame, including the final one.
        animator.addUpdateListener(this::onRotationUpdate);
    }

    private void onRotationUpdate(ValueAnimator animator) {
        // ofFloat reaches exactly 360 only on the final frame, so the exact compare triggers once;
        // post delays the follow-up until the current frame has finished.
        if ((float) animator.getAnimatedValue() == 360f) {
            button.post(this::showRewardAndDismiss);
        }
    }

    private void showRewardAndDismiss() {
        // The toast shows first, then closeTimer dismisses the sheet 500 ms later.
        if (prize != null) {
            showRewardToast();
            closeTimer = Dispatcher.MAIN.executeDelay(this::dismissAfterDelay, 500L);
        }
    }

    private void dismissAfterDelay() {
        // This is cleared before dismissing so that onDestroy does not cancel a handle whose
        // work has already run.
        closeTimer = null;
        dismiss();
    }

    /**
     * The text starts with "+", then amount, unit and 免广告 for type 2 or vip for type 1, then
     * coins. The "，" is added only if something follows the "+". Type 1, amount 7, unit 1, no
     * coins gives "+7天vip已到账"; a coins-only prize of 20 gives "+20金币已到账". Any unit other than 1 or
     * 2 reads as 小时 here.
     */
    void showRewardToast() {
        if (prize != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("+");
            String unitText = prize.unit == 1 ? "天" : prize.unit == 2 ? "分钟" : "小时";
            if (prize.type == 2) {
                sb.append(prize.amount).append(unitText);
                sb.append("免广告");
            } else if (prize.type == 1) {
                sb.append(prize.amount).append(unitText);
                sb.append("vip");
            }
            if (prize.coins > 0) {
                if (sb.length() > 1) {
                    sb.append("，");
                }
                sb.append(prize.coins);
                sb.append("金币");
            }
            sb.append("已到账");
            ToastUtil.showStyledToast(EvveZaApplication.getContext(), 1, sb.toString(), false);
        }

    }

    /**
     * Code 0 means success; any other code shows the server message, and the callback runs on the
     * main thread only on success.
     */
    void requestSign(Result<Boolean> callBack) {
        postRequest(source + "", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // prepare is called before get so a record exists for the session key; the
                    // prize id is then saved into it.
                    ConfStore.prepare(SessionManager.getSessionKey());
                    ConfBean.SignRecord readGsonBean = ConfStore.get(SessionManager.getSessionKey());
                    readGsonBean.prizeId = prize.id;
                    ConfStore.save(SessionManager.getSessionKey(), readGsonBean);

                    // Non-zero when an ad-related reward was granted.
                    int timeMs = 0;
                    if (prize.type == 1) {
                        UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                        timeMs = 1;
                    } else if (prize.type == 2) {
                        // Amount becomes milliseconds by unit: 30 with unit 2 gives 1,800,000 ms,
                        // added to the current time as the ad-free end.
                        long time = prize.amount;
                        if (prize.unit == 1) {
                            time = time * 24 * 60 * 60 * 1000;
                        } else if (prize.unit == 2) {
                            time = time * 60 * 1000;
                        } else {
                            time = time * 60 * 60 * 1000;
                        }
                        AdConfig.setNoAdEndTime(time + System.currentTimeMillis());
                        // A zero amount grants no ad-free time, so no AdControlEvent is posted.
                        timeMs = time > 0 ? 1 : 0;
                    }
                    if (timeMs != 0) {
                        EventBus.getDefault().post(new AdControlEvent(false, false, true));
                    }
                    // Account info is refreshed for every successful sign, whatever the prize
                    // type.
                    UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    EventBus.getDefault().post(new SignSuccessEvent());
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                    // Dispatcher.MAIN makes sure the UI callback runs on the main thread.
                    Dispatcher.MAIN.execute(() -> {
                        if (callBack != null) callBack.callBack(true);
                    });
                } else {
                    Dispatcher.MAIN.execute(() -> showError(response));
                }
            }

            // On transport failure a network error is shown and the callback never runs. The button
            // keeps its original text and no animation plays.
            @Override
            public void onFailure(int code, String msg) {
                Dispatcher.MAIN.execute(() -> ToastUtil.showToast(Util.getApp(), Util.getApp().getString(R.string.http_error), Toast.LENGTH_SHORT));
            }

            private void showError(ApiResponse response) {
                ToastUtil.showToast(Util.getApp(), response.getMsg(), Toast.LENGTH_SHORT);
                // Only for this response code does the sheet also fetch current sign data and open
                // the welfare dialog.
                if (response.getCode() == 115107) {
                    ReadSignSheetFragment.this.fetchSignData(this::showWelfare);
                }
            }

            private void showWelfare(SignData data) {
                showWelfareDialog(data);
            }
        });
    }

    @Override
    public void postRequest(String requestSource, ApiListener listener) {
        // Both SignRequester methods delegate to shared defaults and pass this sheet as the
        // requester.
        SignRequesterDefaults.postRequest(this, requestSource, listener);
    }

    @Override
    public void fetchSignData(Result<SignData> result) {
        SignRequesterDefaults.fetchSignData(this, result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
    }
}
