/*
 * A box-opening reward card that sends taps to TakeBoxPresenter, opens a rules dialog and an
 * earnings-history page, and plays reward ads through AdHelper. While attached to a window it
 * listens on EventBus for WaBaoCfgEvent, so presenter data can be loaded once config arrives. Ad
 * outcomes map to AdHelper calls: setTimeout grants the reward and refreshes the box, setAdType
 * reports a cancellation, and release reports a dismissal. setAdPosition switches the container
 * between day and night looks, and refresh logs a show event tagged with a mode value stored on
 * the root view.
 */
package com.evveza.adreader.ui.main.welfare.takeBox;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.earnings.EarningsActivity;
import com.evveza.adreader.view.nightview.NightFrameLayout;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.debug.DebugLogger;
import app.page.ad.AdContainer;
import app.page.ad.AdHelper;
import app.main.biz.common.event.WaBaoCfgEvent;
import app.reader.base.stats.event.EventTracker;
import app.core.LayoutConfig;
import app.main.biz.page.welfare.mvp.box.TakeBoxPresenter;

public class TakeBoxView extends YLBaseView<TakeBoxPresenter> implements AdContainer {
    private static final String TAG = "TakeBoxView";

    public TextView continueText;
    public ImageView lookLeftImage;
    public TextView lookText;
    public TextView descText;
    public View descLine;
    public View historyLine;
    public TextView titleText;
    public TextView historyText;
    public ImageView boxImage;
    public TextView directText;
    public ImageView takeToWechatImage;
    public View lookLayout;


    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflating with this as the root attaches the layout directly to this view.
        return inflater.inflate(R.layout.layout_wabao_box, this);
    }

    public TakeBoxView(@NonNull Context context) {
        super(context);
    }

    public TakeBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View viewRoot) {
        takeToWechatImage = viewRoot.findViewById(R.id.image_take_to_wechat);
        lookLeftImage = viewRoot.findViewById(R.id.image_look_left);
        descText = viewRoot.findViewById(R.id.text_desc);
        descLine = viewRoot.findViewById(R.id.view_desc_line);
        historyLine = viewRoot.findViewById(R.id.view_history_line);
        titleText = viewRoot.findViewById(R.id.text_title);
        historyText = viewRoot.findViewById(R.id.text_history);
        boxImage = viewRoot.findViewById(R.id.image_box);
        lookText = viewRoot.findViewById(R.id.text_look);
        continueText = viewRoot.findViewById(R.id.text_continue);
        lookLayout = viewRoot.findViewById(R.id.ll_look);
        directText = viewRoot.findViewById(R.id.text_direct);
        // The box image, the direct-reward text and the rules text each use OnTimeClickListener
        // built with 3000 before acting.
        directText.setOnClickListener(new OnTimeClickListener(3000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onDirectClick();
            }
        });
        boxImage.setOnClickListener(new OnTimeClickListener(3000) {
            @Override
            public void onTimeClick(View v) {
                presenter.onBoxClick();
            }
        });
        descText.setOnClickListener(new OnTimeClickListener(3000) {
            @Override
            public void onTimeClick(View v) {
                // The rules dialog needs a FragmentManager, so it opens only when the context is a
                // FragmentActivity; otherwise the tap does nothing.
                if (getContext() instanceof FragmentActivity) {
                    WaBaoRuleDialog.showRule(((FragmentActivity) getContext()).getSupportFragmentManager());
                }
            }
        });

        // The history link and its divider are always made visible, and they open the earnings
        // page in history mode.
        historyText.setVisibility(VISIBLE);
        historyLine.setVisibility(VISIBLE);
        historyText.setOnClickListener(this::openEarnings);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so events reach the view only while it is on
        // screen. EventBus finds the @Subscribe method onWaBaoCfgChange, which it requires at
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void openEarnings(View view) {
        EarningsActivity.start(getContext(),
                EarningsActivity.TYPE_HISTORY,
                EarningsActivity.SOURCE_TAKE_BOX);
    }

    @Override
    public void setAdType(int adType){
        // A failed or short ad view is logged and reported as a cancelled reward for the given
        // adType.
        DebugLogger.log("LocalScreenAdManager", "onEventFail=");
        AdHelper.onRewardCancelled(this, adType);
    }

    /**
     * @param theme 阅读器样式类型：1-翠绿；2-淡黄；3-经典白；4-粉红；
     *              5-牛皮纸；6-夜间黑；7-米色1；8-粉色
     */
    @Override
    public void setAdPosition(int theme) {
        // On the main thread the theme is applied at once; otherwise it is posted, so the
        // container is only touched on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            applyNightTheme(theme);
        }else {
            post(() -> {
                applyNightTheme(theme);
            });
        }
    }

    private void applyNightTheme(int theme) {
        NightFrameLayout nightFrameLayout = viewRoot.findViewById(R.id.fl_wa_bao_container);
        // Themes 5 and 6 both use the night look, and every other value uses the day look. The
        // container is looked up each time from viewRoot.
        if (theme == 6) {
            nightFrameLayout.setNightTheme();
        } else if (theme == 5) {
            nightFrameLayout.setNightTheme();
        } else {
            nightFrameLayout.setDayTheme();
        }
    }

    @Override
    public void refresh(){
        // Logs a "show" event for the box page. The presenter's id and level are turned into
        // strings, and "mode" comes from getFullAttr, for example id 3, level 1 and mode "0".
        Map<String, String> ext = new HashMap<>();
        ext.put("id", presenter.getId() + "");
        ext.put("level", presenter.getLevel() + "");
        ext.put("mode", getFullAttr());
        EventTracker.getInstance().trackEvent(LayoutConfig.PAGE_TAKE_BOX, "show", EventTracker.getInstance().buildParams(0, "", ext));
    }

    public String getFullAttr() {
        // Only an Integer tag yields its own value, so a tag of 2 gives "2". A null viewRoot, a
        // missing tag or a tag of any other type all give "0".
        Object tag = viewRoot == null ? null : viewRoot.getTag(R.id.tag_take_box_full_attr);
        try {
            String tagStr = "0";
            if (tag instanceof Integer) {
                tagStr = String.valueOf((Integer) tag);
            }
            return tagStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public void resetFullAttr() {
        if (viewRoot == null) {
            return;
        }
        // Writing 0 makes the next getFullAttr return "0". It does nothing before viewRoot exists.
        viewRoot.setTag(R.id.tag_take_box_full_attr, 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getFullView() {
        // The box image is the area offered as the full ad view, and directText is the one view
        // listed for ads to ignore.
        return boxImage ;
    }

    @Override
    public List<View> getIgnoreViews() {
        List<View> list=new ArrayList<>();
        list.add(directText);
        return list;
    }

    @Override
    public void loadAd(Activity activity, String adPosId, int count) {
        AdHelper.showAdView(this,activity,adPosId,count);
    }

    @Override
    public void showAd(Activity activity,int eventCode) {
        // Forwards with a fixed 79 as adPos and an empty adPosId. Its int argument is passed on as
        // count.
        showAdWithCode(activity, 79, "", eventCode);
    }

    @Override
    public void showAdWithCode(Activity activity, int adPos, String adPosId, int count) {
        AdHelper.showRewardAd(this,activity,adPos,adPosId,count);
    }

    @Override
    public void setTimeout(int count) {
        // The reward is granted first. The box refresh is skipped when directText is null, which
        // is the case before initView has bound the widgets.
        AdHelper.onRewardGranted(this, count);
        if (directText == null) return;
        presenter.refreshBox(true);
    }

    @Override
    public void release() {
        AdHelper.onAdDismissed(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaBaoCfgChange(WaBaoCfgEvent event) {
        // Presenter data is loaded only if it is not ready yet, so repeated config events do not
        // reload it.
        if (!presenter.isDataReady()) {
            presenter.initData();
        }
    }
}
