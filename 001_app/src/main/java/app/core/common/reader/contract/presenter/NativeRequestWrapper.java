package app.core.common.reader.contract.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;
import com.evveza.adreader.ui.main.welfare.SignRequester;
import com.evveza.adreader.ui.main.welfare.SignRequesterDefaults;
import com.evveza.adreader.ui.main.welfare.viewholder.SignStyle2BigViewHolder;
import com.evveza.adreader.ui.main.welfare.viewholder.SignStyle2NormalViewHolder;
import com.evveza.adreader.view.SignStyle3ItemView;
import com.evveza.common.Result;
import com.evveza.common.YYLog;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.CalendarReminderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

import app.core.JsonUtil;

/**
 * The sign-in presenter of BookWelfareView: the sign data the view was opened with, the day's
 * sign request and the daily calendar reminder. Results go back through the view's AdContainer
 * callbacks: setTimeout ends the sign, release reports a failed one. The data is shown in the
 * view's style when it arrives and after each sign.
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
            fetchSignData(this::onSignData);
        } else {
            showSignData();
        }
    }

    private void onSignData(SignData data) {
        signData = data;
        showSignData();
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
        if (signing || view == null) {
            return;
        }
        if (prize == null) {
            // The sign data could not be had: the tap asks for it again.
            fetchSignData(this::onSignData);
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
        showSignData();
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
        showSignData();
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

    /**
     * Fills the view's style with the sign data: the day reached (levelId) and each day's prize.
     */
    private void showSignData() {
        if (view == null || view.getButton == null || signData == null) {
            return;
        }
        Context context = view.getContext();
        List<SignData.Prize> prizes = signData.getPrizes();
        int level = signData.getLevelId();
        for (SignData.Prize prize : prizes) {
            // The day holders compare their position with the day reached, which each prize carries.
            prize.levelId = level;
        }
        SignData.Prize today = getCurrentPrize();
        int status = today == null ? 0 : today.getStatus();
        view.getButton.setText(status == 1 ? R.string.sign_done : status == 3 ? R.string.sign_patch_title : R.string.dialog_sign_go);
        view.signTipText.setText(context.getString(R.string.sign_days_tip, prizes.size()));
        if (getCurrentStyle() == 2) {
            if (view.signRecyclerView.getAdapter() == null) {
                view.signRecyclerView.setAdapter(new SignDayAdapter());
            } else {
                view.signRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (getCurrentStyle() == 3) {
            showStyle3(prizes, level);
        } else {
            showStyle1(context, prizes, level, status == 1);
        }
    }

    private void showStyle1(Context context, List<SignData.Prize> prizes, int level, boolean signed) {
        SignData.Prize today = getCurrentPrize();
        SignData.Prize tomorrow = level >= 0 && level < prizes.size() ? prizes.get(level) : null;
        view.titleText.setText(context.getString(R.string.dialog_sign_title, level));
        view.todayTitleText.setText(R.string.sign_today_title);
        showPrize(context, today, view.todayAwardText, view.todayCoinText, view.todayAwardTypeImage);
        showPrize(context, tomorrow, view.tomorrowAwardText, view.tomorrowCoinText, view.tomorrowAwardTypeImage);
        view.nextTipText.setText(tomorrow == null ? "" : context.getString(R.string.sign_next_tip, getAwardText(tomorrow)));
        view.signLine.setDay(signed ? level + 1 : level);
        for (int i = 0; i < view.signContainers.length; i++) {
            view.signContainers[i].setVisibility(i < prizes.size() ? View.VISIBLE : View.GONE);
            view.signStatusViews[i].setSelected(i < prizes.size() && prizes.get(i).getStatus() == 1);
        }
    }

    private static void showPrize(Context context, SignData.Prize prize, TextView awardText, TextView coinText, ImageView typeImage) {
        awardText.setText(prize == null ? "" : getAwardText(prize));
        coinText.setText(prize == null ? "" : context.getString(R.string.jinBi_num, prize.getCoins()));
        typeImage.setImageResource(prize == null ? 0 : getTypeIcon(prize));
    }

    /**
     * Days 1 to 6 in their cells, today's selected; day 7 in the big cell.
     */
    private void showStyle3(List<SignData.Prize> prizes, int level) {
        Context context = view.getContext();
        for (int i = 0; i < view.style3Items.size(); i++) {
            SignStyle3ItemView item = view.style3Items.get(i);
            item.setVisibility(i < prizes.size() ? View.VISIBLE : View.INVISIBLE);
            item.setSelected(i == level - 1);
            TextView award = item.findViewById(R.id.tv_award_num);
            award.setText(i < prizes.size() ? context.getString(R.string.sign_tips_style2_item_day, i + 1) + " "
                    + getAwardText(prizes.get(i)) : "");
        }
        SignData.Prize last = prizes.size() >= 7 ? prizes.get(6) : null;
        view.awardBigContainer.setVisibility(last == null ? View.GONE : View.VISIBLE);
        view.awardBigText.setText(last == null ? "" : getAwardText(last));
        view.alreadyReceivedBigImage.setVisibility(last != null && last.getStatus() == 1 ? View.VISIBLE : View.GONE);
        view.nextTips7Image.setVisibility(last != null && level == 6 ? View.VISIBLE : View.GONE);
        view.curDayBigContainer.setVisibility(last != null && level == 7 ? View.VISIBLE : View.GONE);
    }

    /**
     * The prize in words, e.g. "3天VIP+50金币"; coins alone give "50金币".
     */
    private static String getAwardText(SignData.Prize prize) {
        StringBuilder text = new StringBuilder();
        if (prize.getAmount() > 0) {
            text.append(prize.getAmount());
            text.append(prize.getUnit() == 1 ? "天" : prize.getUnit() == 2 ? "分钟" : prize.getUnit() == 3 ? "小时" : "");
            text.append(prize.getType() == 1 ? "VIP" : "免广告");
        }
        if (prize.getCoins() > 0) {
            text.append(text.length() > 0 ? "+" : "").append(prize.getCoins()).append("金币");
        }
        return text.toString();
    }

    private static int getTypeIcon(SignData.Prize prize) {
        return prize.getType() == 1 ? R.drawable.icon_sign_style2_vip
                : prize.getType() == 2 ? R.drawable.icon_sign_style2_ad : R.drawable.icon_sign_style2_coin;
    }

    /**
     * The seven days of style 2: days 1 to 6 in normal cells, day 7 in the wide one. A missed day
     * opens the patch dialog.
     */
    private class SignDayAdapter extends RecyclerView.Adapter<BaseViewHolder<SignData.Prize>> {
        @Override
        public int getItemViewType(int position) {
            return position == 6 ? 1 : 0;
        }

        @NonNull
        @Override
        public BaseViewHolder<SignData.Prize> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder<SignData.Prize> holder = viewType == 1 ? new SignStyle2BigViewHolder(parent.getContext())
                    : new SignStyle2NormalViewHolder(parent.getContext());
            holder.itemView.setOnClickListener(v -> onDayClick(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<SignData.Prize> holder, int position) {
            holder.onBindViewHolder(signData.getPrizes().get(position));
        }

        @Override
        public int getItemCount() {
            return signData == null ? 0 : Math.min(7, signData.getPrizes().size());
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseViewHolder<SignData.Prize> holder) {
            holder.onViewDetachedFromWindow();
        }
    }

    private void onDayClick(int position) {
        if (view != null && signData != null && position >= 0 && position < signData.getPrizes().size()
                && signData.getPrizes().get(position).getStatus() == 3) {
            view.openPatchDialog(signData.getPrizes().get(position), signData.getLevelId());
        }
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
