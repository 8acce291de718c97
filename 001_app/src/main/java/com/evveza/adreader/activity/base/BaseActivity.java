/*
 * The app's screens extend this base. It registers with EventBus while alive and handles login
 * results, logout, recharge, night-mode and speech events for every screen. On each resume it runs
 * queued UI tasks, shows or hides the KsDp button and the speech floating button, and pulls shelf
 * books once after a hot start. Login goes through a lazily built LoginHelperImpl that calls back
 * into the LoginListener methods here, and QQ results are routed back through onActivityResult. It
 * also plays push transitions on navigation, pins the font scale to 1.0 and follows the system
 * dark mode unless the user set night mode by hand.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.tencent.tauth.Tencent;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginDialog;
import com.evveza.adreader.view.FloatingView.FloatingView;
import com.evveza.adreader.view.KuaiShouDp.KsDpBtView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import np.dcc.protect.EntryPoint;

import org.greenrobot.eventbus.ThreadMode;

import app.cache.CacheManager;
import novel.core.app.service.data.EventTracker;
import novel.core.app.service.data.UserSession;
import novel.core.app.service.event.AppWelfareSignEvent;
import novel.core.app.service.event.QueryVipInfoEvent;
import novel.core.app.service.event.SpeechFloatingViewEvent;
import novel.core.app.service.event.SpeechRequestPermissionEvent;
import novel.core.app.service.login.LoginTypeConverter;
import novel.core.app.service.shelf.BookShelfManager;
import app.reader.exchange.ReadSettingManager;
import novel.core.app.ui.user.login.CsjAdFactoryImpl;
import novel.core.app.ui.user.login.LoginBonusHelper;
import novel.core.app.ui.user.login.LoginHelperImpl;
import app.core.JsonUtil;
import novel.core.app.util.config.CashSignManager;
import novel.core.app.util.config.DspReporter;
import com.evveza.adreader.view.ToastUtil;
import novel.core.app.widget.dialog.v1.WelfareSignDialogManager;
import novel.core.app.widget.recharge.RechargeDialogs;
import ad.manager2.AdManager;
import app.model.Placeholder;
import app.model.ReaderControl;
import novel.core.shared.AppModeManager;
import app.config.ReadSettingConf;
import app.model2.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the login listener for its own helper, so login callbacks land on the screen that opened
 * the dialog.
 */
public class BaseActivity extends FragmentActivity implements CsjAdFactoryImpl.LoginListener {
    private final static String TAG = "BaseActivity";
    public FloatingView floatingView;
    /**
     * True from onResume until onPause; doUIOnShow reads it to decide between running a task now
     * and queuing it.
     */
    public boolean isRunning;
    public KsDpBtView ksDpBtView;
    /**
     * Created on the first queued task and drained, in insertion order, on the next onResume.
     */
    private LinkedList<Runnable> pendingUiTasks;
    /**
     * Set whenever the KsDp button is hidden, so the next onResume calls init on it again before
     * showing it.
     */
    public boolean ksDpHidden;
    /**
     * Set by rechargeSuccess from bus events 1101, 1102 or 1104 and never cleared in this class.
     */
    public boolean rechargeDone;

    public CsjAdFactoryImpl.LoginHelper loginHelper;
    /**
     * Last floating-button state, read from UserSession or from a SpeechFloatingViewEvent;
     * handleDeleteBookSpeech compares the deleted book against floatingBookId.
     */
    private boolean floatingShown;
    private int floatingBookId;

    /**
     * Passed to the login screens and dialogs and used as the source in login tracking.
     */
    public String loginSource;
    /**
     * Both login flags are cleared on every login failure and result; isLoggingIn is also cleared
     * by a failed bus event 200 or 201.
     */
    public boolean isLoginRequested;
    public boolean isLoggingIn;
    /**
     * Held only while the WeChat dialog is shown, so onActivityResult can hand it QQ results when
     * no helper exists.
     */
    private WechatLoginDialog wechatLoginDialog;

    static {
        EntryPoint.stub(16);
    }

    /**
     * Does nothing until onResume has created the button; shows it only when DspReporter reports
     * it active.
     */
    private void refreshKsDp() {
        if (ksDpBtView == null) {
            return;
        }
        DspReporter dspReporter = DspReporter.getInstance();
        // 是否开启快手点睛中控
        if (dspReporter.isKsDpActive()) {
            ksDpBtView.show();
        } else {
            ksDpBtView.hide();
            // Marks it hidden so the next onResume re-initialises the view rather than just
            // showing it.
            ksDpHidden = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy unregisters: the screen and its subclasses' @Subscribe handlers listen while it lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // A failure in super.onResume is only printed, and isRunning then stays false, but the
        // rest of the resume work still runs.
        try {
            super.onResume();
            isRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isRunning is set before this loop, so a task that calls doUIOnShow runs at once and does
        // not add to the list while it is being iterated; each task is removed only after it has
        // run.
        if (pendingUiTasks != null) {
            Iterator<Runnable> iterator = pendingUiTasks.iterator();
            while (iterator.hasNext()) {
                Runnable task = iterator.next();
                task.run();
                iterator.remove();
            }
        }
        //设置悬浮球
        DspReporter dspReporter = DspReporter.getInstance();
        // On the first resume the button is created and initialised; after a hide it is
        // initialised again. ksDpHidden is reset only at creation, so once hidden, init runs on
        // every later resume.
        if (dspReporter.isKsDpEnabled()) {
            // 开启快手点睛页面的悬浮球
            if (ksDpBtView == null) {
                ksDpBtView = new KsDpBtView(this);
                ksDpBtView.init();
                ksDpHidden = false;
            }
            if (ksDpHidden) {
                ksDpBtView.init();
            }
            dspReporter.startKsDp();
        }
        refreshKsDp();
        // ReadActivity never gets the speech floating button.
        if (!(this instanceof ReadActivity)) {
            refreshFloatingView();
        }
        // The flag is consumed by the first screen to resume after a hot start, so the shelf is
        // pulled only once.
        if (EvveZaApplication.mIsHotSplash) {
            EvveZaApplication.mIsHotSplash = false;
            pullShelfBooks();
        }
        CsjAdFactoryImpl.LoginHelper loginHelper = this.loginHelper;
        if (loginHelper != null) {
            loginHelper.onResume();
        }
        // The resumeStatic hook is skipped while a video ad is ready.
        if (!AdManager.isVideoReady()) {
            resumeStatic();
        }
        // Keeps the floating button in step with the reading skin; it does nothing if no button
        // exists.
        setFloatViewTheme(ReadSettingManager.getInstance().getReadSettingInfo().getSkin());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the helper released before super.onDestroy, and the field is
        // nulled so later callbacks cannot reach a released helper.
        dismissLoginHelper();
        CsjAdFactoryImpl.LoginHelper loginHelper = this.loginHelper;
        if (loginHelper != null) {
            loginHelper.release();
            this.loginHelper = null;
        }
        super.onDestroy();
        if (floatingView != null) {
            floatingView.destroy();
        }
        if (ksDpBtView != null) {
            ksDpBtView.hide();
            ksDpHidden = true;
        }
        // Matches the register call in onCreate; without it the bus would keep a reference to the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the saved state and shows or hides the button for it without starting playback.
     */
    private void refreshFloatingView() {
        floatingBookId = UserSession.getFloatingBookId();
        floatingShown = UserSession.isFloatingShown();
        updateFloatingView(floatingBookId, floatingShown, false);
    }

    /**
     * Hook called by checkNightConf after the stored night flag flips; it is empty here.
     */
    public void onNightModeChanged() {

    }

    public void resumeStatic() {

    }

    /**
     * The button is collapsed only when the deleted book is the one it shows; the hidden state is
     * saved first so that refreshFloatingView reads it back and hides the button.
     */
    private void handleDeleteBookSpeech(ReaderControl readerControl) {
        if (readerControl.getBookId() == floatingBookId) {
            UserSession.setFloatingShown(false);
            refreshFloatingView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechControlEvent(ReaderControl readerControl) {
        String controlType = "";
        try {
            {
                // 小说删除后，收起浮标
                controlType = readerControl.getControlType();
                if ("deleteBook".equals(controlType)) {
                    YYHandler.getInstance().runOnUi(() -> handleDeleteBookSpeech(readerControl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放语音事件处理
     *
     * @param speechFloatingViewEvent 悬浮按钮处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(SpeechFloatingViewEvent speechFloatingViewEvent) {
        // The event values replace the cached id and shown flag, and isNeedPlay decides whether
        // the button starts playback.
        if (this instanceof ReadActivity) {
            return;
        }
        try {
            floatingBookId = speechFloatingViewEvent.getFloatingBookId();
            floatingShown = speechFloatingViewEvent.isFloatingShown();
            boolean isNeedPlay = speechFloatingViewEvent.isNeedPlay();
            updateFloatingView(floatingBookId, floatingShown, isNeedPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(SpeechRequestPermissionEvent speechRequestPermissionEvent) {
        String action = speechRequestPermissionEvent.getAction();
        // 请求权限
        if (action.equals("requestPermission")) {
            refreshFloatingView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppWelfareSignEvent(AppWelfareSignEvent event) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        WelfareSignDialogManager.getInstance().showSignDialog(supportFragmentManager, true,
                event.getSignInfo(), event.getSignDay(), event.getTrace(), event.getSource(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryVipInfoEvent(QueryVipInfoEvent event) {

    }

    /**
     * 控制是否在最近任务列表显示预览图
     *
     * @param close ture 不显示预览图 false 显示预览图
     */
    public void setSecureWindow(boolean close) {
        if (close) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 白色状态栏、深色状态栏文字
     */
    public void setLightStatusBar() {
        // Below API 23 nothing changes. setSystemUiVisibility replaces the whole visibility value,
        // so other system-UI flags set earlier are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public FloatingView getFloatingView() {
        return floatingView;
    }

    /**
     * The saved shown flag wins: even if VISIBLE is requested, the button is set to GONE when
     * UserSession says it is hidden. Nothing happens if no button has been created yet.
     */
    public void setFloatingViewVisibility(int visibility) {
        floatingBookId = UserSession.getFloatingBookId();
        if (floatingView != null) {
            floatingView.setVisibility(visibility);
            floatingView.show(floatingBookId, false);
            boolean floatingShown = UserSession.isFloatingShown();
            if (!floatingShown) {
                floatingView.setVisibility(View.GONE);
            }
        }
    }

    public void hideFloatingView() {
        if (floatingView != null) {
            floatingView.hide();
        }
    }

    /**
     * 全局设置字体
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DspReporter instance = DspReporter.getInstance();
        instance.onDisplayMetricsChanged(EvveZaApplication.getContext().getResources().getDisplayMetrics());
        checkNightConf(newConfig);

    }

    /**
     * A manual night setting makes the system mode be ignored. The mask keeps only the night bits,
     * e.g. uiMode 0x21 & 0x30 = 0x20, which is UI_MODE_NIGHT_YES. Work is done only when the
     * stored flag disagrees, so repeated configuration changes do not post the event again, and an
     * undefined mode changes nothing.
     */
    public void checkNightConf(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        // 手动设置朝白天/黑夜模式
        if (CacheManager.INSTANCE.get(ReadSettingConf.class).getNightSet()) {
            return;
        }
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ReadSettingInfo cfg = ReadSettingManager.getInstance().getReadSettingInfo();
        switch (uiMode) {
            // 白天
            case Configuration.UI_MODE_NIGHT_NO:
                if (cfg.isNight()) {
                    // Flipping a flag known to be true is the same as setting it to false; the
                    // save persists it before the mask and the web pages are updated.
                    cfg.setNight(!cfg.isNight());
                    cfg.save();
                    View nightView = findViewById(R.id.night_mask);
                    if (nightView != null) {
                        nightView.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
                    onNightModeChanged();
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // 黑夜
                if (!cfg.isNight()) {
                    cfg.setNight(!cfg.isNight());
                    cfg.save();
                    View nightView = findViewById(R.id.night_mask);
                    if (nightView != null) {
                        nightView.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));
                    onNightModeChanged();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Cleared before super so tasks passed to doUIOnShow from now on are queued.
        isRunning = false;
        super.onPause();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The helper is created at most once per screen and is released and nulled in onDestroy.
     */
    public void ensureLoginHelper() {
        if (loginHelper == null) {
            loginHelper = new LoginHelperImpl(this);
        }
    }

    /**
     * The source is recorded before the helper exists so the dialog and its tracking see it;
     * userLoginEvent differs only in passing false to showLoginDialog.
     */
    public void showLoginDlg(String resourceId) {
        loginSource = resourceId;
        ensureLoginHelper();
        if (loginHelper != null)
            loginHelper.showLoginDialog(true);
    }

    /**
     * 登录
     */
    public void userLoginEvent(String loginSource) {
        this.loginSource = loginSource;
        ensureLoginHelper();
        if (loginHelper != null)
            loginHelper.showLoginDialog(false);
    }


    @Override
    public void loginFail(boolean isTourist, int type, int errorCode, String message) {
        isLoginRequested = false;
        isLoggingIn = false;
        YYHandler.getInstance().runOnUi(() -> showMessage(message));
        if (type == 7) {
            dismissLoginHelper();
            WechatLoginActivity.launch(this, loginSource, 0);
        }
    }


    @Override
    public void loginResult(UserInfo userInfo, int type) {
        trackUserSaveInfo(userInfo, type);
        if (userInfo.getStatus() == 2) {
            showCancelWithDrawEvent(userInfo.getUserId());
            isLoginRequested = false;
            isLoggingIn = false;
        } else {
            UserSession.saveUserInfo(userInfo, LoginTypeConverter.convert(type));
            EventBus.getDefault().post(new BusStringEvent(1003, sexToString(userInfo.sex)));
            int bonusId = LoginBonusHelper.getBonusId(type);
            if (bonusId > 0) {
                EventBus.getDefault().post(new BusBooleanEvent(bonusId, true));
            }
            // Event 1001 also reaches onEventResult on every registered screen, which dismisses
            // any other open login dialog.
            EventBus.getDefault().post(new BusBooleanEvent(1001, true));
            dismissLoginHelper();
            isLoginRequested = false;
            isLoggingIn = false;
            if (userInfo.isTeen) {
                Intent intent = new Intent(this, BookStorePageActivity.class);
                startActivity(intent);
            }
            // 登录成功后，请求用户配置
            fetchUserReadConfig();

        }
    }

    /**
     * 埋点登录状态
     */
    private void trackUserSaveInfo(UserInfo userInfo, int type) {
        int platForm = type;
        switch (type) {
            case 1:
            case 0:
                platForm = 0;
                break;
            case 2:
            case 3:
                platForm = 1;
                break;
            case 4:
                platForm = 2;
                break;
            case 7:
                platForm = 3;
                break;
        }
        Map<String, String> originPrams = new HashMap<>();
        originPrams.put("userId", userInfo.getUserId());
        originPrams.put("state", String.valueOf(userInfo.getStatus()));
        originPrams.put("type", String.valueOf(platForm));
        originPrams.put("isBind", String.valueOf(userInfo.isBind));
        Map<String, Object> params = EventTracker.getInstance().buildEventParams(0, loginSource, originPrams);
        EventTracker.getInstance().trackEvent("35-1-11", "show", params);
    }

    public void dismissLoginHelper() {
        if (loginHelper != null) {
            loginHelper.dismissDialog();
        }
    }

    /**
     * 1 maps to "girl", 2 to "boy", and any other value to "unknown".
     */
    private String sexToString(int sex) {
        return sex == 1 ? "girl" : sex == 2 ? "boy" : "unknown";
    }

    @Override
    public void logoutResult(boolean isTourist, int errorCode, String message) {
        if (isTourist) {
            EventBus.getDefault().post(new BusBooleanEvent(106, true));
            if (this instanceof AccountManagerActivity) {
                finish();
            }
        }
        if (!TextUtils.isEmpty(message)) {
            YYHandler.getInstance().runOnUi(() -> showLogoutMessage(message));
        }
    }

    private void showLogoutMessage(String msg) {
        showToast(msg);
    }

    private void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void loading(boolean isLoading) {

    }

    @Override
    public void phoneCode(boolean result, int code, String msg) {

    }

    /**
     * Only code 200 is handled; msg then carries the token given to the helper, which is created
     * first if needed.
     */
    public void loginByWeChat(int code, String msg) {
        if (code == 200) {
            ensureLoginHelper();
            loginHelper.loginWithToken(msg);
        }
    }

    /**
     * A fast double tap is ignored, and with no network only a toast is shown, before the recharge
     * dialog is opened.
     */
    public void showRechargeDialog(String trace, RechargeDialogs.RechargeListener listener) {
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络状态！");
            return;
        }
        ChapterApi.instance().startRechargeDialog(this, 1, trace, listener);
    }

    public void rechargeSuccess() {
        rechargeDone = true;
    }

    public void webRefresh() {
    }

    public void showToast(String msg) {
        ToastUtil.show(EvveZaApplication.getContext(), msg, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent busBooleanEvent) {
        switch (busBooleanEvent.code) {
            case 1101:
            case 1104:
            case 1102:
                if(this instanceof WebViewActivity){
                    webRefresh();

                }else {
                    rechargeSuccess();

                }
                break;
            case 200:
            case 201:
                EventBus.getDefault().removeStickyEvent(busBooleanEvent);
                if(!busBooleanEvent.success){
                    isLoggingIn = false;
                }
                break;
            case 1001:
                if (loginHelper != null) {
                    loginHelper.dismissDialog();
                }
                break;
        }
    }

    /**
     * Dropping the reference stops onActivityResult from routing QQ results to a dismissed dialog;
     * the success value is ignored.
     */
    private void onLoginDialogDismissed(Boolean success) {
        wechatLoginDialog = null;
    }

    /**
     * Nothing happens until CashSignManager has a config. The user id is appended as a query, e.g.
     * base "…/page" and id "42" give "…/page?abandonUserId=42".
     */
    public void showCancelWithDrawEvent(String userId) {
        if (CashSignManager.getInstance().getConfig() == null) {
            return;
        }
        String url = CashSignManager.getInstance().getConfig().url + "?abandonUserId=" + userId;
        JsonUtil.openWebPage(this,
                url, "放弃账号注销", "",
                "35-2-2");
    }

    @Override
    public void switchLogin(Activity act, boolean isPhoneLogin) {
        EventTracker.getInstance().trackEvent("35-1-10", "click", new HashMap<>());
        if (isPhoneLogin) {
            PhoneLoginActivity.launch(act, loginSource, 0);
        } else {
            if (act instanceof AccountManagerActivity) {
                PhoneLoginActivity.launch(act, loginSource, 0);
            } else {
                WechatLoginActivity.launch(act, loginSource, 0);
            }
        }
    }

    @Override
    public void switchLoginDialog(Context ctx, boolean isPhoneLogin) {
        EventTracker.getInstance().trackEvent("35-1-10", "click", new HashMap<>());
        if (isPhoneLogin) {
            PhoneLoginActivity.launch(ctx, loginSource, 0);
        } else {
            (wechatLoginDialog = new WechatLoginDialog())
                    .setOnDismissListener(this::onLoginDialogDismissed)
                    .show(getSupportFragmentManager(), loginSource);
        }
    }

    public void setFloatViewTheme(int skin) {
        if (floatingView != null) {
            floatingView.setFloatViewTheme(skin);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            if (loginHelper != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginHelper.getUiListener());
            } else if (wechatLoginDialog != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, wechatLoginDialog);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKSCloseEvent(Placeholder placeholder) {
        if (placeholder != null) {
            try {
                KsDpBtView mKsDpBtView = ksDpBtView;
                if (mKsDpBtView != null) {
                    mKsDpBtView.hide();
                    ksDpHidden = true;
                    DspReporter.getInstance().setKsDpEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the task now while the screen is resumed; otherwise it is queued for the next onResume.
     * The contains check uses equals, so the same instance is queued only once.
     */
    public final <R extends Runnable> void doUIOnShow(R runnable) {
        if (isRunning) {
            runnable.run();
        } else {
            if (pendingUiTasks == null) {
                pendingUiTasks = new LinkedList<>();
            }
            if (!pendingUiTasks.contains(runnable)) {
                pendingUiTasks.add(runnable);
            }
        }
    }

    /**
     * The button is hidden when the state says hidden, the book id is 0 or less, or the app mode
     * is 3; e.g. bookId 0 hides it even if shown is true. In ReadActivity the method does nothing,
     * and elsewhere the button is created on first need.
     */
    private void updateFloatingView(int bookId, boolean isShowFloatingView, boolean isNeedPlay) {
        if (!isShowFloatingView || bookId <= 0 || AppModeManager.INSTANCE.getMode() == 3) {
            if (floatingView != null) {
                floatingView.hide();
            }
            return;
        }
        if (this instanceof ReadActivity) {
            return;
        }

        if (floatingView == null) {
            floatingView = new FloatingView(this);
        }
        floatingView.show(bookId, isNeedPlay);
        floatingView.setBookId(bookId);

    }

    /**
     * 拉取书架跳转
     */
    private void pullShelfBooks() {
        boolean isShelfPullOpen = UserSession.isShelfPullEnabled();
        if (!isShelfPullOpen) {
            return;
        }

        List<Integer> localBookIds = BookShelfManager.getInstance().getBookIds();
        ShelfApi.instance().getPullBook(this, localBookIds, new ShelfApi.OnBookListener() {
            @Override
            public void onOpenFail(int code, String msg) {
                Map<String, String> originParams = new HashMap<>();
                originParams.put("errorCode", String.valueOf(code));
                originParams.put("errorMsg", msg);
                Map<String, Object> params = EventTracker.getInstance().buildEventParams(0, "", originParams);
                EventTracker.getInstance().trackEvent("21-1-1", "show", params);

            }

            @Override
            public void openBook(int bookId) {
                Map<String, String> originParams = new HashMap<>();
                originParams.put("errorCode", String.valueOf(0));
                originParams.put("errorMsg", "");
                Map<String, Object> params = EventTracker.getInstance().buildEventParams(bookId, "", originParams);
                EventTracker.getInstance().trackEvent("21-1-1", "show", params);

                // The trace id built for this book travels to ReadActivity with it, so the reader
                // can tie the opened book to this pull.
                String trackId = EventTracker.getInstance().buildTraceId("21", "21-1-1", "" + bookId);
                Map<String, Object> map = new HashMap<>();
                map.put("keyBookId", bookId);
                map.put("keyIsTmpBookTrace", trackId);
                JsonUtil.startActivityWithParams(BaseActivity.this, ReadActivity.class, map);
            }
        });
    }

    /**
     * Only code 0 with a parsable body is used. The coin-exchange part is saved even when it is
     * null, while the daily free-ad exchange count and the coin balance are stored only when
     * present. Event 1106 follows every parsed result, and failures are ignored.
     */
    private void fetchUserReadConfig() {
        ReadApi.instance().getUserReadTaskConfig(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = (UserReadCfg) JsonUtil.fromJson(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (cfg == null) {
                    return;
                }
                ReadSettingManager.getInstance().saveCoinExchange(cfg.getCoinExchange());
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    // 保存用户配置信息
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(
                            "key_coin_exc_ignore_ad_count",
                            cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (cfg.getAcct() != null) {
                    // 保存用户金币数量
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(
                            "key_user_coin_num",
                            cfg.getAcct().getCoins());
                }
                EventBus.getDefault().post(new BusStringEvent(1106, null));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
