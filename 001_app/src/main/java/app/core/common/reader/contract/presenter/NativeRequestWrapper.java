package app.core.common.reader.contract.presenter;

import android.content.Context;
import android.os.Bundle;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;
import com.evveza.adreader.ui.main.welfare.SignRequester;
import com.evveza.adreader.ui.main.welfare.SignRequesterDefaults;
import com.evveza.common.Result;
import com.evveza.common.YYLog;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.CalendarReminderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import app.core.JsonUtil;

/**
 * The sign-in presenter of BookWelfareView: the sign data the view was opened with, the day's
 * sign request and the daily calendar reminder. Results go back through the view's AdContainer
 * callbacks: setTimeout ends the sign, release reports a failed one.
 */
public class NativeRequestWrapper extends YLPresenter<BookWelfareView, Object> implements SignRequester {
    private static final String TAG = "NativeRequestWrapper";
    public static final String KEY_SIGN_DATA = "sign_data";
    public static final String KEY_STYLE_TYPE = "style_type";

    private SignData signData;
    private boolean fromPage;
    private boolean signing;
    private boolean signFinished;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            signData = (SignData) arguments.getSerializable(KEY_SIGN_DATA);
        }
        if (signData == null) {
            fetchSignData(data -> signData = data);
        }
    }

    public int getStyleType() {
        Bundle arguments = getArguments();
        return arguments == null ? 1 : arguments.getInt(KEY_STYLE_TYPE, 1);
    }

    /**
     * The style the view shows: 2 and 3 have their own layouts, any other type shows style 1.
     */
    public int getCurrentStyle() {
        int styleType = getStyleType();
        return styleType == 2 || styleType == 3 ? styleType : 1;
    }

    public void setFromPage(boolean fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * True once the sign is done on a page; a dialog is dismissed instead.
     */
    public boolean isSignFinished() {
        return signFinished;
    }

    private SignData.Prize getCurrentPrize() {
        if (signData == null || signData.getLevelId() < 1 || signData.getPrizes().size() < signData.getLevelId()) {
            return null;
        }
        return signData.getPrizes().get(signData.getLevelId() - 1);
    }

    /**
     * A missed day (status 3) opens the patch dialog, a received one ends the sign, a claimable one
     * is signed on the server.
     */
    public void onGetClick() {
        SignData.Prize prize = getCurrentPrize();
        if (signing || prize == null || view == null) {
            return;
        }
        if (prize.getStatus() == 3) {
            view.openPatchDialog(prize, signData.getLevelId());
            return;
        }
        if (prize.getStatus() == 1) {
            view.setTimeout(0);
            return;
        }
        signing = true;
        postRequest(String.valueOf(signData.source), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                signing = false;
                if (view == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    view.setTimeout(0);
                } else {
                    view.release();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                signing = false;
                if (view != null) {
                    view.release();
                }
            }
        });
    }

    public void handleError(int type) {
        signing = false;
        YYLog.logE(TAG, "sign failed, type: " + type);
    }

    public void onSignComplete() {
        SignData.Prize prize = getCurrentPrize();
        if (prize != null) {
            prize.setStatus(1);
        }
        signFinished = fromPage;
        refreshAccount();
    }

    public void updatePrizeStatus(SignData.Prize prize, boolean received) {
        if (signData == null || prize == null) {
            return;
        }
        for (SignData.Prize item : signData.getPrizes()) {
            if (item.getId() == prize.getId()) {
                item.setStatus(received ? 1 : 3);
            }
        }
    }

    /**
     * A patched day was signed by the patch dialog; the account and the listeners hear of it.
     */
    public void submitPrize(SignData.Prize prize) {
        if (prize != null) {
            refreshAccount();
        }
    }

    private void refreshAccount() {
        Context context = getContext();
        if (context != null) {
            UserApi.instance().getUserAccountInfo(context, null, 0);
        }
        EventBus.getDefault().post(new SignSuccessEvent());
    }

    /**
     * Adds the daily 9:15 sign reminder to the calendar, or removes it when it is on.
     */
    public void toggleSignReminder(Context context) {
        if (view == null || context == null) {
            return;
        }
        String title = "【" + JsonUtil.getAppName() + "】每日签到领金币，连续签到翻倍领";
        if (view.switchOn) {
            CalendarReminderUtil.deleteCalendarEvent(context, title, deleted -> onReminderChanged(!Boolean.TRUE.equals(deleted)));
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 15);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            CalendarReminderUtil.addCalendarEvent(context, title, "每日签到提醒", calendar.getTimeInMillis(), 0,
                    added -> onReminderChanged(Boolean.TRUE.equals(added)));
        }
    }

    private void onReminderChanged(boolean on) {
        if (view == null) {
            return;
        }
        view.switchOn = on;
        view.signSwitchImage.setImageResource(on ? R.drawable.vector_welfare_sign_open : 0);
    }

    @Override
    public void postRequest(String requestSource, ApiListener listener) {
        SignRequesterDefaults.postRequest(this, requestSource, listener);
    }

    @Override
    public void fetchSignData(Result<SignData> result) {
        SignRequesterDefaults.fetchSignData(this, result);
    }
}
