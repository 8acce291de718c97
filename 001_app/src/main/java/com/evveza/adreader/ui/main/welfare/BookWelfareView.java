/*
 * Renders the sign-in reward panel in one of three layouts chosen by presenter.getStyleType(). It
 * inflates the matching ViewStub and binds only that layout's widgets, so fields used by the other
 * layouts stay null. Clicks on the get button and the reminder switch are forwarded to the
 * presenter, which holds the sign-in state. The AdContainer callbacks post their work to the
 * view's queue, turning ad events into toasts, theme changes or the end of signing, and the
 * ad-loading methods are passed to AdHelper. A SignListener set by the host lets the view ask it
 * to dismiss or to open a patch dialog.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.view.SignStyle3ItemView;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.CalendarReminderUtil;

import java.util.ArrayList;
import java.util.List;

import app.core.JsonUtil;
import app.core.common.reader.contract.presenter.NativeRequestWrapper;
import app.reader.exchange.ReadSettingManager;
import com.evveza.adreader.view.ToastUtil;
import app.core.common.util.widget.AdResponse;
import app.page.ad.AdContainer;
import app.page.ad.AdHelper;

public class BookWelfareView extends YLBaseView<NativeRequestWrapper> implements AdContainer {

    /**
     * Filled only by the style 1 layout, with index 0 holding day 1 and index 6 holding day 7;
     * under styles 2 and 3 the elements stay null.
     */
    public View[] signContainers = new View[7];
    public View[] signStatusViews = new View[7];
    public ImageView todayAwardTypeImage;
    public ImageView tomorrowAwardTypeImage;
    public TextView todayTitleText;
    public TextView todayAwardText;
    public TextView signTipText;
    public TextView todayCoinText;
    public ImageView signSwitchImage;

    public ImageView alreadyReceivedBigImage;
    public TextView tomorrowAwardText;
    public TextView tomorrowCoinText;

    public View styleView;
    public View backgroundView;
    public ImageView headImage;
    public Button getButton;
    public TextView nextTipText;
    public SignLineView signLine;

    public SignListener signListener;
    public TextView titleText;
    /**
     * Set true when a matching calendar reminder is found during layout setup; toggling the switch
     * goes through the presenter and does not change it here.
     */
    public boolean switchOn = false;

    public RecyclerView signRecyclerView;

    public ImageView topTextImage;
    public ImageView nextTips7Image;

    public RelativeLayout awardBigContainer;
    public TextView awardBigText;
    public FrameLayout curDayBigContainer;

    /**
     * Holds the six SignStyle3ItemView cells of the style 3 layout, in order from item1 to item6.
     */
    public List<SignStyle3ItemView> style3Items = new ArrayList<>();

    public BookWelfareView(Context context) {
        super(context);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A ViewStub is replaced by its layout when inflated, so this lookup works only once; initView
     * must run at most once per instance.
     */
    private void initStyle1View(View rootView) {
        styleView = ((ViewStub) rootView.findViewById(R.id.view_style1)).inflate();
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // In night mode the inflated root is cast to AdResponse to apply the night theme, which
        // assumes the style layout's root implements it.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdResponse)styleView).applyNightTheme();
        }
        todayAwardTypeImage = styleView.findViewById(R.id.image_today_award_type);
        tomorrowAwardTypeImage = styleView.findViewById(R.id.image_tomorrow_award_type);
        todayAwardText = styleView.findViewById(R.id.text_today_award);
        tomorrowAwardText = styleView.findViewById(R.id.text_tomorrow_award);
        todayCoinText = styleView.findViewById(R.id.text_today_coin);
        tomorrowCoinText = styleView.findViewById(R.id.text_tomorrow_coin);
        todayTitleText = styleView.findViewById(R.id.text_today_title);
        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        backgroundView = styleView.findViewById(R.id.image_background);
        titleText = styleView.findViewById(R.id.text_title);
        headImage = styleView.findViewById(R.id.image_head);
        getButton = styleView.findViewById(R.id.button_get);
        nextTipText = styleView.findViewById(R.id.text_next_tip);
        // All three layouts route the get button to presenter.onGetClick, so the claim logic stays
        // in the presenter.
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View view) {
                presenter.onGetClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);

        // The open icon is shown only when the calendar holds a matching reminder; otherwise the
        // layout's own image stays.
        if(getSignSwitch()){
            switchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signLine = styleView.findViewById(R.id.image_sign_line);
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle1);

        signContainers[0] = styleView.findViewById(R.id.ll_sign1);
        signContainers[1] = styleView.findViewById(R.id.ll_sign2);
        signContainers[2] = styleView.findViewById(R.id.ll_sign3);
        signContainers[3] = styleView.findViewById(R.id.ll_sign4);
        signContainers[4] = styleView.findViewById(R.id.ll_sign5);
        signContainers[5] = styleView.findViewById(R.id.ll_sign6);
        signContainers[6] = styleView.findViewById(R.id.ll_sign7);


        signStatusViews[0] = styleView.findViewById(R.id.image_sign_status1);
        signStatusViews[1] = styleView.findViewById(R.id.image_sign_status2);
        signStatusViews[2] = styleView.findViewById(R.id.image_sign_status3);
        signStatusViews[3] = styleView.findViewById(R.id.image_sign_status4);
        signStatusViews[4] = styleView.findViewById(R.id.image_sign_status5);
        signStatusViews[5] = styleView.findViewById(R.id.image_sign_status6);
        signStatusViews[6] = styleView.findViewById(R.id.image_sign_status7);

    }


    /**
     * Styles 1, 2 and 3 each have a handler like this one, and all three pass the switch's context
     * to presenter.toggleSignReminder.
     */
    private void onSwitchClickStyle1(View view) {
        presenter.toggleSignReminder(signSwitchImage.getContext());
    }

    private void initStyle2View(View rootView) {

        styleView = ((ViewStub) rootView.findViewById(R.id.view_style2)).inflate();
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdResponse)styleView).applyNightTheme();
        }
        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View view) {
                presenter.onGetClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);

        if(getSignSwitch()){
            switchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle2);

        signRecyclerView = styleView.findViewById(R.id.sign_recyclerview_style2);
        signRecyclerView.setHasFixedSize(true);
        // Four columns, with position 6 spanning two: days 1 to 4 fill the first row, and days 5
        // and 6 plus the double-width day 7 fill the second (1 + 1 + 2 = 4).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) return 2;
                return 1;
            }
        });
        signRecyclerView.setLayoutManager(gridLayoutManager);
    }


    private void initStyle3View(View rootView) {
        styleView = ((ViewStub) rootView.findViewById(R.id.view_style3)).inflate();
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ((AdResponse)styleView).applyNightTheme();
        }
        signTipText = styleView.findViewById(R.id.tv_sign_tip);
        topTextImage = styleView.findViewById(R.id.iv_top_text);
        getButton = styleView.findViewById(R.id.button_get);
        getButton.setOnClickListener(new OnTimeClickListener(2000) {
            @Override
            public void onTimeClick(View view) {
                presenter.onGetClick();
            }
        });
        signSwitchImage = styleView.findViewById(R.id.image_sign_switch);
        if(getSignSwitch()){
            switchOn = true;
            signSwitchImage.setImageResource(R.drawable.vector_welfare_sign_open);
        }
        signSwitchImage.setOnClickListener(this::onSwitchClickStyle3);

        SignStyle3ItemView style3ItemView1 = styleView.findViewById(R.id.view_style3_item1);
        SignStyle3ItemView style3ItemView2 = styleView.findViewById(R.id.view_style3_item2);
        SignStyle3ItemView style3ItemView3 = styleView.findViewById(R.id.view_style3_item3);
        SignStyle3ItemView style3ItemView4 = styleView.findViewById(R.id.view_style3_item4);
        SignStyle3ItemView style3ItemView5 = styleView.findViewById(R.id.view_style3_item5);
        SignStyle3ItemView style3ItemView6 = styleView.findViewById(R.id.view_style3_item6);

        style3Items.add(style3ItemView1);
        style3Items.add(style3ItemView2);
        style3Items.add(style3ItemView3);
        style3Items.add(style3ItemView4);
        style3Items.add(style3ItemView5);
        style3Items.add(style3ItemView6);
        nextTips7Image = styleView.findViewById(R.id.iv_next_tips7);
        awardBigContainer = styleView.findViewById(R.id.rl_award_big_container);
        awardBigText = styleView.findViewById(R.id.tv_award_big);
        alreadyReceivedBigImage = styleView.findViewById(R.id.iv_already_received_big);
        curDayBigContainer = styleView.findViewById(R.id.fl_cur_day_big_container);
    }

    private void onSwitchClickStyle2(View view) {
        presenter.toggleSignReminder(signSwitchImage.getContext());
    }

    private void onSwitchClickStyle3(View view) {
        presenter.toggleSignReminder(signSwitchImage.getContext());
    }

    /**
     * Reached through setAdType: passes the type to presenter.handleError, then tells the user the
     * watch time was too short for the doubled reward.
     */
    private void showDurationToast(int type) {
        presenter.handleError(type);
        ToastUtil.showToast(getContext(), "未达到时长无法获取翻倍奖励，请继续观看", 0);
    }

    /**
     * Lets the presenter complete the sign-in first, then asks the host to dismiss only if a
     * listener is set and presenter.isSignFinished() returns false.
     */
    private void onSignFinished() {
        presenter.onSignComplete();
        if (signListener != null && !presenter.isSignFinished()) {
            signListener.onDismissRequested();
        }
    }

    /**
     * Reached through release: reports error 0 to the presenter and asks the user to rest before
     * trying again.
     */
    private void showRestToast() {
        presenter.handleError(0);
        ToastUtil.showToast(getContext(), "休息一下再试", 0);
    }

    /**
     * Reached through setAdPosition: position 5 applies the highlight theme, 6 the night theme,
     * and any other value, such as 4, the default theme.
     */
    private void updateSignProgress(int adPosition) {
        if (adPosition == 5) {
            ((AdResponse)styleView).applyHighlightTheme();
        } else if (adPosition == 6) {
            ((AdResponse)styleView).applyNightTheme();
        } else {
            ((AdResponse)styleView).applyDefaultTheme();
        }
    }


    /**
     *
     * @return 是否处于设置状态
     */
    public boolean getSignSwitch(){
        // Returns false without a context or without READ_CALENDAR permission, so the calendar is
        // queried only when reading it is allowed.
        Context context = getContext();
        if (context == null) return false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) return false;
        // CalendarReminderUtil.hasCalendarEvent is asked about this exact title, which is built
        // from the app name.
        String title = "【"+ JsonUtil.getAppName()+"】每日签到领金币，连续签到翻倍领";
        return CalendarReminderUtil.hasCalendarEvent(context, title);
    }

    public void setFromPage(boolean fromPage) {
        presenter.setFromPage(fromPage);
    }

    /**
     * The dialog adds one to this value for the isAuto field of its cancel event.
     */
    public int getStyle() {
        return presenter.getCurrentStyle();
    }

    /**
     * Implemented by the host dialog: onDismissRequested closes it with a true result, and
     * onPatchRequested opens the patch dialog.
     */
    public interface SignListener{
        void onDismissRequested();

        void onPatchRequested(SignData.Prize prize, int popCount);
    }

    public void setmSignListener(SignListener mSignListener) {
        this.signListener = mSignListener;
    }

    @Override
    public void initView(View contentView) {
        // Only 2 and 3 select their own layouts; any other value, including 1, falls back to style
        // 1.
        if (presenter.getStyleType() == 2) {
            initStyle2View(contentView);
        } else if (presenter.getStyleType() == 3) {
            initStyle3View(contentView);
        } else {
            initStyle1View(contentView);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflates with this view as the parent, so the layout's views become children of this
        // view.
        return inflater.inflate(R.layout.view_book_sign, this);
    }

    @Override
    public void setAdType(int type) {
        // Like the other AdContainer callbacks below, the work is posted so it runs on the main
        // thread; here the type value drives the duration toast.
        post(() -> showDurationToast(type));
    }

    @Override
    public void setAdPosition(int position) {
        post(() -> updateSignProgress(position));
    }

    @Override
    public void setTimeout(int timeout) {
        // The timeout value is not used; any call ends the sign-in.
        post(() -> onSignFinished());
    }

    /**
     * Called by the dialog after a patch succeeds: the presenter first marks the prize received,
     * then submits it.
     */
    public void markPrizeReceived(SignData.Prize prize) {
        presenter.updatePrizeStatus(prize, true);
        presenter.submitPrize(prize);
    }

    @Override
    public void release() {
        // Posted like the other callbacks; shows the rest toast.
        post(BookWelfareView.this::showRestToast);
    }

    @Override
    public void refresh() {}

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getFullView() {
        // The container views and the ad requests are all delegated to AdHelper, with this view as
        // the container.
        return AdHelper.getAdView(this);
    }

    @Override
    public List<View> getIgnoreViews() {
        return AdHelper.emptyList(this);
    }

    @Override
    public void loadAd(Activity activity, String adPosId, int count) {
        AdHelper.showAdView(this, activity, adPosId, count);
    }

    @Override
    public void showAd(Activity activity, int count) {
        AdHelper.requestTaskList(this, activity, count);
    }

    @Override
    public void showAdWithCode(Activity activity, int eventCode, String adPosId, int count) {
        AdHelper.showRewardAd(this, activity, eventCode, adPosId, count);
    }

    /**
     * The int goes to the listener's popCount argument, which the dialog passes on to
     * SignPatchDialogFragment.
     */
    public void openPatchDialog(SignData.Prize prize, int level) {
        if (signListener != null) {
            signListener.onPatchRequested(prize, level);
        }
    }
}
