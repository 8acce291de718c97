/*
 * Shows a web page in an activity and adjusts its layout, refresh behaviour and native features to
 * the action string in the launch intent. init reads the intent extras and picks one of two
 * layouts. It then wires the web view's listeners and a file-chooser client, loads the URL, and
 * starts the scene requests and the treasure-box config request. JavaScript calls from the page
 * and EventBus events drive native work such as login and bind results, calendar reminders,
 * sharing, the game coin overlay and reward claims, and results go back to the page through
 * JavaScript functions such as refreshCurrentPage. Static flags in PendingJsState are drained in
 * onResume, and the treasure-box countdown lives in chestTask, countdownFinished and
 * countdownTimer, shared by the click handler, startCountTimer and updateTreasureBoxView.
 */
package com.evveza.adreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lrz.coroutine.Dispatcher;
import com.umeng.socialize.UMShareAPI;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.box.ChestTaskBean;
import com.evveza.adreader.bean.box.ChildrenExtraBean;
import com.evveza.adreader.bean.box.RewardStyleExtraBean;
import com.evveza.adreader.bean.box.TreasureBoxStyleBean;
import com.evveza.adreader.bean.box.TreasureBoxTaskBean;
import com.evveza.adreader.bean.cash.BenefitActBean;
import com.evveza.adreader.bean.cash.BenefitBlockBean;
import com.evveza.adreader.bean.cash.BenefitInfoConf;
import com.lrz.coroutine.flow.net.RequestException;
import app.base.task.result.SignResult;
import app.base.task.result.net.RequestBuilder;
import app.base.task.result.net.RequestClient;
import com.evveza.adreader.bean.cash.BenefitStyleBean;
import com.evveza.adreader.bean.cash.NotifyEntity;
import com.evveza.adreader.event.CashDlgInfoChangeEvent;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.share.ShareDialog;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
import com.evveza.adreader.ui.dialogFragment.RewardsSuccessDialog;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.view.dlg.GoldCashChangeDialog;
import com.evveza.adreader.view.dlg.PermissionAlertDialog;
import com.evveza.adreader.view.webview.GameExitView;
import com.evveza.adreader.view.webview.GameFloatCoinView;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.ui.manager.DialogJob;
import com.evveza.common.ui.manager.DialogManagerCompat;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.async.core.runner.ScheduledTask;
import app.async.core.runner.TaskRunner;
import app.async.core.task.AsyncTask2;
import app.hash.Marker;
import app.ui.dialog.ReadUiListener;
import app.reader.ad.cash.SignActionListener;
import app.reader.exchange.ReadSettingManager;
import app.reader.ad.service.event.BenefitPageEvent;
import app.reader.ad.service.event.JsActionEvent;
import app.reader.ad.service.event.RewardEvent;
import app.reader.ad.service.event.SignCalendarEvent;
import app.reader.ad.service.pay.AliPayHelper;
import app.core.module.reader.manager.BookShelfManager;
import app.reader.ad.service.stat.EventTracker;
import app.reader.ad.service.stat.UserSession;
import com.evveza.adreader.view.ToastUtil;
import app.reader.ad.ui.dialog.CancelUserDialog;
import app.reader.dialog.ToastDialog;
import app.reader.ad.ui.page.PageStack;
import app.reader.ad.ui.page.ReadPageListener;
import app.reader.ad.ui.page.WebBridge;
import app.reader.ad.ui.state.PendingJsState;
import app.core.FragmentStateFixer;
import app.core.JsonUtil;
import app.core.LayoutConfig;
import app.core.VendorChecker;
import app.reader.ad.util.image.ImageLoader;
import app.reader.ad.util.refresh.ReadRefreshManager;
import app.reader.ad.util.share.CashSignManager;
import app.reader.base.scene.request.SceneRequestManager;
import ad.manager2.AdManager;
import app.reader.model.AppModeConfig;
import app.model2.UserInfo;

/**
 * Implements the listener interfaces of the web view group, share dialog and read/sign UI so they
 * can call back here; most callbacks end by evaluating a JavaScript function on webViewGroup.
 */
public class WebViewActivity extends BaseActivity implements YYCustomWebView.JsListener, YYCustomWebView.CloseBookListener, WebBridge.Listener, ReadPageListener, YYCustomWebView.PageListener, ShareDialog.ShareListener, ReadUiListener, SignActionListener
{
    /**
     * Request code used by runGame; onActivityResult reads the returned game id under this code
     * and passes it to gameCloseCallback when this activity is a game center.
     */
    private static final int REQUEST_GAME = 22;
    public static final int REQUEST_FORM_READACTIVITY_BOOK_END = 24;
    public static final int WINDOW_FLAGS = 1050632;
    /**
     * Set by the page through checkGoBack; while true and the web history is exhausted, a back
     * press asks the page via checkGoBack() instead of closing the activity.
     */
    private boolean checkGoBackShow = false;
    /**
     * Read from ACTION_DATA_EXTRA in init and compared against the constants below almost
     * everywhere; hideTopBarForGame, onBackPressed and onBackButtonClick call equals on it
     * directly, so the launching intent is expected to carry an action.
     */
    private String action;
    /**
     * Launch URL; besides being loaded, it is matched by substring in getPageTitle and
     * updateTreasureBoxView.
     */
    private String mUrl;
    /**
     * Book id as a string; close() parses it to update shelf state when mIsTmpBook is "true", and
     * loadBookPushState parses it only when it is all digits.
     */
    private String mBookId;
    private String mIsTmpBook;
    /**
     * Hex digits without a leading '#', because setStatusBarColorHex prefixes one; init forces a
     * fixed grey for book detail and sign-in URLs.
     */
    private String statusBarColor;
    public String title;
    private boolean isNight;

    private static final String TAG4 = "WebViewActivity";

    /**
     * When the launch URL contains this fragment, init sets mainRunGame, which makes back presses
     * do nothing once the web history is empty and is copied into the game exit icon.
     */
    private static final String mainRuGameParam = "mainRunGame=true";

    /**
     * Container around the WebView; every page refresh, JavaScript call and lifecycle pause/resume
     * goes through it.
     */
    public YYWebViewGroup webViewGroup;
    private ImageView closeButton;
    /**
     * Intent extra keys written by the static show/runGame helpers and read back in init.
     */
    public static final String URL_DATA_EXTRA = "url_data";
    public static final String ACTION_DATA_EXTRA = "action_data";
    public static final String STATUS_BAR_COLOR_EXTRA = "status_bar_color";
    public static final String TITLE_DATA_EXTRA = "title_data";
    public static final String IS_NIGHT_EXTRA = "is_night";

    public static final String KEY_BOOK_ID = "book_id";

    public static final String KEY_IS_TMP_BOOK = "is_tmp_book";

    /**
     * A value of "readbook" turns on full-screen immersive mode in init and again on every window
     * focus gain.
     */
    public static final String FROM_EXTRA = "from";

    /**
     * Values of the action extra; each one selects layout, refresh and callback behaviour in the
     * methods below, for example whether the pull-to-refresh layout exists or what rechargeSuccess
     * does.
     */
    public static final String RECOMMEND_END_PAGE = "recommend_end_page";
    public static final String CLOSED = "closed";
    public static final String SIGN = "signin";
    public static final String PRIVILEGE_AD = "privilegeAd";
    public static final String ACCOUNT = "account";
    public static final String CHECK_BIND = "checkBing";
    public static final String BIND = "bind";
    public static final String BENEFIT = "benefit";
    public static final String GAME = "game";
    public static final String WITHDRAW = "withdraw";
    public static final String SECRET = "secret";
    public static final String PAY = "pay";
    public static final String RECHARGE = "recharge";
    public static final String LOGIN = "login";
    public static final String RAFFLE = "raffle";
    public static final String COINS = "coins";
    public static final String TASK_CENTER = "taskCenter";
    /**
     * State names sent to the page by notifyLifecycle from onResume, onPause and onStop.
     */
    public static final String LIFECYCLE_ON_RESUME = "onResume";
    public static final String LIFECYCLE_ON_PAUSE = "onPause";
    public static final String LIFECYCLE_ON_STOP = "onStop";
    /**
     * Broadcast through ReadRefreshManager when this activity is destroyed.
     */
    public static final String WITHDRAW_REFRESH = "withdraw_refresh";
    public static final String UNKNOWN = "unknown";
    public static final String LIUJIANFANG = "liuJianFang";
    public static final String NO_REFRESH = "noRefresh";
    public static final String GAME_CENTER = "gameCenter";

    /**
     * Extras used by runGame: the icon is shown on the game loading cover, the id is returned to
     * the caller by goBack.
     */
    public static final String GAME_ICON_EXTRA = "game_icon";
    public static final String GAME_ID_EXTRA = "game_id";

    public static final int BENEFIT_CLOSE_RESULT_CODE = 23;


    // 游戏中心弹窗
    private ViewGroup gameCenterDlgLayout = null;
    /**
     * Reward dialog views of the game center; they are looked up only when the action is
     * gameCenter, so for other actions showGameCenterDlg returns without effect.
     */
    private TextView gameCenterZsCount = null;
    private TextView gameCenterMeCount1 = null;
    private TextView gameCenterMeCount = null;
    private TextView gameCenterKVideo = null;
    public ViewGroup gameCenterDlgBanner = null;
    //没有广告
    private ViewGroup noRewardVideoLayout = null;

    /**
     * Notified from onGameInsertScreenClose when the insert-screen close button is pressed and a
     * listener is set.
     */
    private GameInsertScreenListener gameInsertScreenListener;

    /**
     * Callback for closing the in-game insert-screen ad overlay.
     */
    public interface GameInsertScreenListener {
        void closeGameScreen();
    }

    public void showGameInsertScreenAd(String adId, GameInsertScreenListener listener) {
    }

    public void showGameBannerAd(ViewGroup bannerLayout, String adId) {
    }

    /**
     * Game ad containers, looked up by initGameViews only when the action is game; they stay null
     * otherwise.
     */
    public ViewGroup gameScreenAdLayout = null;
    public ViewGroup gameScreenAdLayoutLay = null;
    public Button gameScreenAdLayoutBtn = null;
    public ViewGroup gameScreenAdParentLayout = null;
    public ViewGroup gameBannerPortraitTopLayout = null;
    public ViewGroup gameBannerPortraitBottomLayout = null;
    public ViewGroup gameBannerLandscapeTopLayout = null;
    public ViewGroup gameBannerLandscapeBottomLayout = null;
    /**
     * Raw FROM_EXTRA value; compared with "readbook" for full screen.
     */
    public String mFrom;

    // 游戏悬浮金币
    private GameFloatCoinView gameCoinView = null;
    // 开始打开游戏中心的运行模式
    private boolean mainRunGame = false;

    private ImageView loadingImage;
    /**
     * Guards applyTopMargin so the loading overlay margin is applied only once.
     */
    private boolean topMarginApplied = false;

    /**
     * Set when the calendar permission prompt is counted as shown; onPermissionDenied consumes it
     * to send one extra tracking event and resets it.
     */
    private boolean calendarPermissionAsked = false;
    /**
     * Overlay shown while a page loads; its visibility is driven only by LoadingShowOrHide and the
     * hide runnable.
     */
    private FrameLayout loadingRoot;
    /**
     * SystemClock.uptimeMillis() at the last show, used to keep the overlay visible for at least
     * 500 ms.
     */
    private long loadingStartTime;
    /**
     * Most recently created hide task; onDetachedFromWindow removes it from loadingRoot's queue.
     */
    private Runnable loadingHideRunnable;

    /**
     * Pull-to-refresh wrapper; null for the no-refresh, game and game center actions, which use
     * the layout without it.
     */
    private SwipeRefreshLayout refreshLayout;
    private TextView titleView;

    /**
     * Request code for the file picker started by openFilePicker and answered in onActivityResult.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;

    // 游戏loading View
    private View gameLoadingCover;
    /**
     * Game loading progress widgets, present only for the game action; onProgressChanged checks
     * gameProgressBar before using them.
     */
    private ProgressBar gameProgressBar;
    private TextView gameProgressText;

    /**
     * Pending file-chooser callback: the array form comes from onShowFileChooser, the single form
     * from the legacy openFileChooser methods. Each is set to null after a result is delivered,
     * and onActivityResult uses the nulls to decide which one to answer.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    private ValueCallback<Uri> uploadCallback;

    /**
     * Blocking "logging in" dialog shown by startLanding for the login action and dismissed by
     * closeLanding or onDestroy.
     */
    private ToastDialog loadingDialog;

    /**
     * Treasure box widgets; the notice shows either the countdown or a short description.
     */
    private RelativeLayout treasureBoxLayout;
    private ImageView treasureBoxIcon;
    private TextView treasureBoxNotice;
    /**
     * Built by applyTreasureBoxTask from the server config; null until the first successful load,
     * which keeps updateTreasureBoxView hiding the box.
     */
    private ChestTaskBean chestTask;
    /**
     * True when the box may be opened; the click handler then claims the direct reward instead of
     * showing the countdown dialog.
     */
    private boolean countdownFinished = false;
    /**
     * Non-null while a countdown runs; startCountTimer will not start a second one, and the timer
     * itself or onDestroy clears it.
     */
    private ScheduledTask countdownTimer;
    private ViewGroup topBarLayout;
    private View headLine;

    /**
     * Filled by applyTreasureBoxTask and handed to RewardsSuccessDialog and CountdownDialog; they
     * keep their values across reloads unless the new reply replaces them.
     */
    public List<BenefitActBean> benefitActs = null;
    public BenefitStyleBean rewardStyle = null;
    public BenefitStyleBean treasureStyleBean = null;
    public TreasureBoxStyleBean treasureBoxStyle = null;
    public RewardStyleExtraBean rewardStyleExtra = null;
    public NotifyEntity notifyEntity = null;
    public List<BenefitActBean> childrenBenefits = null;
    public BenefitStyleBean countdownStyle = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever it does to the saved state happens before the
        // base class restores from it.
        FragmentStateFixer.fix(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so PageStack can reach this page while it
        // exists.
        PageStack.getInstance().register(this);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @SuppressLint("ResourceAsColor")
    public void init() {
        // Clears a flag that a previous page may have left set, so this page's onResume does not
        // call refreshBookEndRecommend for it.
        PendingJsState.needRecommendRefresh = false;
        title = getIntent().getStringExtra(TITLE_DATA_EXTRA);
        action = getIntent().getStringExtra(ACTION_DATA_EXTRA);
        mUrl = getIntent().getStringExtra(URL_DATA_EXTRA);
        mBookId = getIntent().getStringExtra(KEY_BOOK_ID);
        YYLog.logE("pushState", "webViewActivity mBookId2 == " + mBookId + "    mUrl == " + mUrl);
        mIsTmpBook = getIntent().getStringExtra(KEY_IS_TMP_BOOK);
        statusBarColor = getIntent().getStringExtra(STATUS_BAR_COLOR_EXTRA);
        mFrom = getIntent().getStringExtra(FROM_EXTRA);
        isNight = getIntent().getBooleanExtra(IS_NIGHT_EXTRA, false);

        // Book detail and sign-in pages get a fixed dark status bar regardless of the extra;
        // onResume applies it through setStatusBarColorHex.
        if (mUrl != null && (mUrl.contains("/bookStore/bookDetail") || mUrl.contains("/h5/act/signin"))) {
            statusBarColor = "3B3B3B";
        }

        // Recomputed on every init so a reused instance does not keep an earlier value.
        mainRunGame = false;
        if (mUrl != null && mUrl.contains(mainRuGameParam)) {
            mainRunGame = true;
        }

        // These three actions use the layout without SwipeRefreshLayout; all other actions use
        // activity_webview, which contains the refresh view looked up below.
        if (NO_REFRESH.equals(action) || GAME.equals(action) || GAME_CENTER.equals(action)) {
            setContentView(R.layout.activity_webview_no_refresh);
            // The game loading cover stays visible until the page reports progress 100, then
            // onProgressChanged hides it one second later.
            if (GAME.equals(action)) {
                String gameIcon = getIntent().getStringExtra(GAME_ICON_EXTRA);
                gameLoadingCover = findViewById(R.id.game_loading_cover);
                TextView gameTitle = gameLoadingCover.findViewById(R.id.game_loading_name);
                gameTitle.setText(title);
                TextView gameTip = gameLoadingCover.findViewById(R.id.game_loading_tip);
                gameTip.setText(R.string.game_loading_tip);
                ImageLoader.loadRounded((ImageView) gameLoadingCover.findViewById(R.id.game_loading_icon), gameIcon, 2);
                gameProgressText = gameLoadingCover.findViewById(R.id.game_loading_progress);
                gameProgressBar = gameLoadingCover.findViewById(R.id.game_loading_progress_bar);
                gameLoadingCover.setVisibility(View.VISIBLE);

                // 显示金币框
                gameCoinView = findViewById(R.id.game_coins_view);
            }
            // Both initializers check the action themselves, so only the one matching game center
            // or game actually looks up views.
            initGameCenterViews();
            initGameViews();
        } else {
            setContentView(R.layout.activity_webview);
        }
        // Only the secret page takes its title from the intent here; other pages get a title from
        // getPageTitle in onPageFinished when the web title is hidden.
        titleView = findViewById(R.id.top_bar_title);
        if (SECRET.equals(action)) {
            titleView.setText(title);
        }
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageLoader.loadResource(this, R.drawable.page_loading, loadingImage);
        topBarLayout = findViewById(R.id.rl_top_main);
        headLine = findViewById(R.id.v_head_line);
        closeButton = findViewById(R.id.top_bar_close_button);

        treasureBoxLayout = findViewById(R.id.rl_treasure_box);
        treasureBoxNotice = findViewById(R.id.tv_treasure_box_notice);
        treasureBoxIcon = findViewById(R.id.iv_treasure_box);

        // The back button goes through onBackButtonClick, so it follows the same web-history rules
        // as the hardware back key.
        findViewById(R.id.top_bar_l_button).setOnClickListener((View v) -> onBackButtonClick(v));

        findViewById(R.id.top_bar_close_button).setOnClickListener((View v) -> onCloseButtonClick(v));

        // Registers this activity for page, listener and close-book callbacks; all later web
        // interaction relies on these being set before the URL is loaded.
        webViewGroup = findViewById(R.id.webview);
        webViewGroup.setWebListener(this);
        webViewGroup.setPageListener(this);
        webViewGroup.setCloseNewBookEvent(this);

        webViewGroup.getmWebView().setJsListener(this);
        // Replaces the chrome client to route file uploads to openFilePicker and to drive the game
        // loading progress.
        webViewGroup.getmWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer this callback; it must
                // later receive onReceiveValue, even with null, before the page can open another
                // chooser.
                uploadCallbackArray = filePathCallback;
                openFilePicker();
                return true;
            }


            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress only matters for the game action; values above 100 are not written to
                // the bar, but 100 or more starts hiding the cover.
                if (GAME.equals(action)) {
                    if (gameProgressBar != null && newProgress <= 100) {
                        gameProgressText.setText(newProgress + "%");
                        gameProgressBar.setProgress(newProgress);
                    }

                    if (newProgress >= 100) {
                        gameLoadingCover.postDelayed(() -> gameLoadingCover.setVisibility(View.GONE), 1000);
                    }
                }
            }

            // These overloads are not part of the public WebChromeClient API and carry no
            // @Override; each stores the single-Uri callback that onActivityResult answers.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadCallback = valueCallback;
                openFilePicker();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadCallback = valueCallback;
                openFilePicker();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openFilePicker();
            }

        });

        // Pages without a refresh layout also get no overscroll glow; the others refresh the web
        // view on pull via onPullRefresh.
        if (NO_REFRESH.equals(action) || GAME_CENTER.equals(action) || GAME.equals(action)) {
            webViewGroup.getmWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            refreshLayout = findViewById(R.id.rll_sj);
            refreshLayout.setColorSchemeResources(R.color.refresh);
            refreshLayout.setOnRefreshListener(this::onPullRefresh);
        }
        // The closed action shows the close button and centres the title.
        if (CLOSED.equals(action)) {
            setCloseEnable();
        }
        if (!topMarginApplied) {
            topMarginApplied = true;
            applyTopMargin();
        }
        // The empty check below reads the URL back from webViewGroup after this call; if it is
        // empty the activity finishes before any request is started.
        webViewGroup.evalJs(mUrl);
        // VIP pages opened while logged out check the account's bind status; posted to the UI
        // thread so it runs after init returns.
        if (mUrl != null && mUrl.contains(ActionUrl.URL_AD_VIP_BASE) && (!UserSession.isLoggedIn())) {
            YYHandler.getInstance().runOnUi(this::checkUserBindStatus);
        }

        // Games use their own loading cover instead of the generic overlay.
        if (!GAME.equals(action)) {
            LoadingShowOrHide(true);
        }

        if (TextUtils.isEmpty(webViewGroup.getUrl())) {
            finish();
            return;
        }
        // A URL carrying YYFullScreen=1 hides the native top bar and its divider; onPageFinished
        // repeats this check after each load.
        if (webViewGroup.getUrl().contains("YYFullScreen=1")) {
            topBarLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
        }
        hideTopBarForGame();
        if (mFrom != null && "readbook".equals(mFrom)) {
            setFullScreen(true);
        }
        // Benefit pages draw under a transparent status bar with light text and replay any pending
        // ad JavaScript; other pages reset the top bar's top margin to 0.
        if (BENEFIT.equals(action)) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
            notifyAdLoading();
        } else {
            if (topBarLayout != null && topBarLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBarLayout.getLayoutParams();
                params.topMargin = 0;
                topBarLayout.setLayoutParams(params);
            }
        }
        // Scene ids are passed to SceneRequestManager as they are; these requests and the
        // treasure-box request are started after the layout is ready.
        loadTreasureBoxTask();
        startRequest24();
        startLoginRequest49();
        startRequest30();
        startRequest25();
        startRequest18();
        // Posting this activity's hashCode makes any other benefit WebViewActivity finish in
        // onBenefitPageStart, so only the newest benefit page stays open.
        if (BENEFIT.equals(action)) {
            showGoldCashDialog();
            EventBus.getDefault().post(new BenefitPageEvent(hashCode()));
        }
    }

    /**
     * Thin wrappers that each pass a fixed scene id with this activity to SceneRequestManager.
     */
    private void startLoginRequest49() {
        SceneRequestManager.getInstance().request(this, 49);
    }

    private void startRequest24() {
        SceneRequestManager.getInstance().request(this, 24);
    }

    private void startRequest18() {
        SceneRequestManager.getInstance().request(this, 18);
    }

    private void startRequest30() {
        SceneRequestManager.getInstance().request(this, 30);
    }

    private void startRequest25() {
        SceneRequestManager.getInstance().request(this, 25);
    }

    // 加载框至少显示500ms，显示后最多10秒自动隐藏
    public void LoadingShowOrHide(boolean isShow) {
        // Does nothing when the layout has no loading overlay.
        if (loadingRoot != null) {
            if (isShow) {
                loadingStartTime = SystemClock.uptimeMillis();
                loadingRoot.setVisibility(View.VISIBLE);
                createLoadingHideRunnable();
                loadingRoot.postDelayed(loadingHideRunnable, 10000L);
            } else {
                // Example: a hide requested 200 ms after show posts the hide task for the
                // remaining 300 ms; one requested 800 ms after show hides at once.
                long elapsed = SystemClock.uptimeMillis() - loadingStartTime;
                if (elapsed > 500L) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    createLoadingHideRunnable();
                    loadingRoot.postDelayed(loadingHideRunnable, 500L - elapsed);
                }
            }
        }
    }

    /**
     * Creates a fresh method reference each time; only the latest one is stored for removal.
     */
    private void createLoadingHideRunnable() {
        loadingHideRunnable = this::hideLoadingRoot;
    }

    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * Fetches the treasure-box act and rebuilds the box from it; failures are only logged, so the
     * box keeps its previous state. Also called again on CashDlgInfoChangeEvent.
     */
    private void loadTreasureBoxTask() {
        applyTreasureBoxTaskSource(13).subscribe(jResult -> {
            applyTreasureBoxTask(jResult);
        }).error(throwable -> YYLog.logE("TreasureBox", throwable.getMessage()));
    }

    /**
     * Loads the benefit act of the given task type (13 is the treasure box) from the welfare
     * configuration; a reply without such an act fails with -11.
     */
    private SignResult<BenefitActBean> applyTreasureBoxTaskSource(int taskType) {
        RequestBuilder<BenefitInfoConf> builder = new RequestBuilder<BenefitInfoConf>() {
            {
                setUrl("https://api.example/goway/benefit/app/assemble/getWelfareCfg");
                addParam("taskType", String.valueOf(taskType));
            }
        };
        // Walks every block and act, skipping null entries, and returns the first act whose task
        // type matches; if none matches the RequestException makes the subscriber's error branch
        // run instead of applyTreasureBoxTask.
        return RequestClient.request(builder).map(info -> {
            if (info != null && info.getData() != null && info.getData().getBlockList() != null) {
                for (BenefitBlockBean block : info.getData().getBlockList()) {
                    if (block == null || block.getActList() == null) {
                        continue;
                    }
                    for (BenefitActBean act : block.getActList()) {
                        if (act != null && act.getTaskType() == taskType) {
                            return act;
                        }
                    }
                }
            }
            throw new RequestException("数据为空", -11);
        }).POST();
    }

    /**
     * Claims the reward of a benefit key directly (no video), e.g. the open treasure box.
     * position is the place of the task in its list, 0 for the box.
     */
    private SignResult<NotifyEntity> loadSignByType(String key, int position) {
        RequestBuilder<NotifyEntity> builder = new RequestBuilder<NotifyEntity>() {
            {
                setUrl("https://api.example/goway/benefit/app/reward/distribute");
                addParam("key", key == null ? "" : key);
                addParam("position", String.valueOf(position));
                // A new random id per call, the UUID's 32 hex digits in lower case without dashes,
                // so every claim request is distinct.
                addParam("transId", java.util.UUID.randomUUID().toString().replace("-", "").toLowerCase());
            }
        };
        // A failed claim shows the server's message, or a fixed fallback text when it is empty;
        // callers only subscribe to success.
        return RequestClient.request(builder)
                .error(e -> ToastUtil.showToast(Util.getApp(), TextUtils.isEmpty(e.getMessage()) ? "领取失败，请重新尝试" : e.getMessage(), Toast.LENGTH_SHORT))
                .POST();
    }

    /**
     * After a reward the page's task list is out of date: the web page reloads its current data.
     */
    private void loadTaskPageDefault() {
        if (webViewGroup != null) {
            webViewGroup.evalJs("javascript:refreshCurrentPage()");
        }
    }

    /**
     * Needs a non-empty style list, non-empty taskExtra and a parsed task list with at least one
     * entry; otherwise it returns and leaves the earlier fields and box state as they were.
     */
    private void applyTreasureBoxTask(BenefitActBean jResult) {
        if (jResult != null && jResult.getStyleList() != null && jResult.getStyleList().size() > 0) {
            if (TextUtils.isEmpty(jResult.getTaskExtra())) {
                return;
            }
            String taskExtra = jResult.getTaskExtra();
            YYLog.logE("chest", "taskExtra == " + taskExtra);
            TreasureBoxTaskBean treasureBoxTaskBean = Util.Gson.fromJson(taskExtra, TreasureBoxTaskBean.class);
            if (treasureBoxTaskBean != null && treasureBoxTaskBean.getList() != null && treasureBoxTaskBean.getList().size() != 0) {
                // Style 1 describes the box itself and style 4 the reward dialog; if a type
                // appears more than once the last entry wins.
                benefitActs = jResult.getChildren();
                for (BenefitStyleBean styleBean : jResult.getStyleList()) {
                    if (styleBean == null) {
                        continue;
                    }
                    if (styleBean.getStyle() == 1) {
                        treasureStyleBean = styleBean;
                    } else if (styleBean.getStyle() == 4) {
                        rewardStyle = styleBean;
                    }
                }
                if (treasureStyleBean != null) {
                    String extra = treasureStyleBean.getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        treasureBoxStyle = Util.Gson.fromJson(extra, TreasureBoxStyleBean.class);
                    }
                }

                if (rewardStyle != null) {
                    String extra = rewardStyle.getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        rewardStyleExtra = Util.Gson.fromJson(extra, RewardStyleExtraBean.class);
                    }
                }

                // chestTask is rebuilt on every successful load, so a running countdown keeps
                // using the old object until the click handler or updateTreasureBoxView reads the
                // new one.
                chestTask = new ChestTaskBean();
                chestTask.desc = treasureBoxStyle == null ? "开宝箱领奖励" : treasureBoxStyle.title;
                chestTask.interval = treasureBoxTaskBean.getInterval();
                if (treasureBoxStyle != null) {
                    if (!TextUtils.isEmpty(treasureBoxStyle.img)) {
                        ImageLoader.load(treasureBoxIcon, treasureBoxStyle.img);
                    }
                }
                // One entry means only a direct reward. endTime is the entry's lastTime in millis
                // plus interval seconds; with interval 600 that adds 600000 ms.
                if (treasureBoxTaskBean.getList().size() == 1) {
                    chestTask.directGetCoinsKey = treasureBoxTaskBean.getList().get(0).key;
                    chestTask.directGetCoins = treasureBoxTaskBean.getList().get(0).amount;
                    chestTask.directGetCoinsDesc = treasureBoxTaskBean.getList().get(0).amountDesc;
                    chestTask.directGetCoinsType = treasureBoxTaskBean.getList().get(0).rewardType;
                    chestTask.endTime = Util.Time.string2Millis(treasureBoxTaskBean.getList().get(0).lastTime) + treasureBoxTaskBean.getInterval() * 1000L;
                } else if (treasureBoxTaskBean.getList().size() == 2) {
                    chestTask.directGetCoinsKey = treasureBoxTaskBean.getList().get(0).key;
                    chestTask.directGetCoins = treasureBoxTaskBean.getList().get(0).amount;
                    chestTask.directGetCoinsDesc = treasureBoxTaskBean.getList().get(0).amountDesc;
                    chestTask.directGetCoinsType = treasureBoxTaskBean.getList().get(0).rewardType;
                    chestTask.endTime = Util.Time.string2Millis(treasureBoxTaskBean.getList().get(0).lastTime) + treasureBoxTaskBean.getInterval() * 1000L;
                    chestTask.countdownVideoRewardsKey = treasureBoxTaskBean.getList().get(1).key;
                    chestTask.countdownVideoRewards = treasureBoxTaskBean.getList().get(1).amount;
                    chestTask.countdownVideoRewardsDesc = treasureBoxTaskBean.getList().get(1).amountDesc;
                    chestTask.countdownVideoRewardsType = treasureBoxTaskBean.getList().get(1).rewardType;
                    int activityState = treasureBoxTaskBean.getList().get(1).rewardStatus;
                    // A reward status below 4 lets the next click during the countdown open
                    // CountdownDialog.
                    if (activityState < 4) {
                        chestTask.isCountdownCLick = true;
                    }
                }

                // Only the first child act is read; it supplies the chest key and the maximum
                // amount shown in dialogs.
                if (benefitActs != null && benefitActs.size() != 0) {
                    BenefitActBean bean = benefitActs.get(0);
                    ChildrenExtraBean extraBean = null;
                    if (bean != null && !TextUtils.isEmpty(bean.getTaskExtra())) {
                        extraBean = Util.Gson.fromJson(bean.getTaskExtra(), ChildrenExtraBean.class);
                    }
                    if (bean != null) {
                        chestTask.chestKey = bean.getKey();
                    }
                    if (extraBean != null) {
                        chestTask.chestAmount = extraBean.max;
                        chestTask.chestAmountDesc = extraBean.maxDesc;
                        chestTask.chestType = extraBean.rewardType;
                    }
                }
                // notifyEntity, childrenBenefits and countdownStyle are built locally as the input
                // CountdownDialog needs for the video reward; they are not server objects.
                notifyEntity = new NotifyEntity();
                NotifyEntity.NotifyData data = new NotifyEntity.NotifyData();
                data.setRewardType(chestTask.countdownVideoRewardsType);
                notifyEntity.setData(data);

                childrenBenefits = new ArrayList<>();
                BenefitActBean childBean = new BenefitActBean();
                ChildrenExtraBean childrenExtraBean = new ChildrenExtraBean();
                childrenExtraBean.rewardType = chestTask.countdownVideoRewardsType;
                childrenExtraBean.maxDesc = chestTask.countdownVideoRewardsDesc;
                childBean.setTaskExtra(Util.Gson.toJson(childrenExtraBean));
                childBean.setKey(chestTask.countdownVideoRewardsKey);
                childrenBenefits.add(childBean);

                countdownStyle = new BenefitStyleBean();
                // This local shadows the field: this.rewardStyleExtra holds the server's styles,
                // and each of coin, cash and withdraw copies btn2 and img from it, falling back to
                // default text and an empty image.
                RewardStyleExtraBean rewardStyleExtra = new RewardStyleExtraBean();
                RewardStyleExtraBean.RewardDialogStyle coin = new RewardStyleExtraBean.RewardDialogStyle();
                coin.desc = treasureBoxStyle == null ? "本轮开宝箱任务已领取,倒计时结束后还可以再开宝箱哦" : treasureBoxStyle.desc;
                coin.btn2 = this.rewardStyleExtra == null || this.rewardStyleExtra.coin == null ? "看视频再领[video money]" : this.rewardStyleExtra.coin.btn2;
                coin.img = this.rewardStyleExtra == null || this.rewardStyleExtra.coin == null ? "" : this.rewardStyleExtra.coin.img;
                rewardStyleExtra.coin = coin;

                RewardStyleExtraBean.RewardDialogStyle cash = new RewardStyleExtraBean.RewardDialogStyle();
                cash.desc = treasureBoxStyle == null ? "本轮开宝箱任务已领取,倒计时结束后还可以再开宝箱哦" : treasureBoxStyle.desc;
                cash.btn2 = this.rewardStyleExtra == null || this.rewardStyleExtra.cash == null ? "看视频再领[video money]" : this.rewardStyleExtra.cash.btn2;
                cash.img = this.rewardStyleExtra == null || this.rewardStyleExtra.cash == null ? "" : this.rewardStyleExtra.cash.img;
                rewardStyleExtra.cash = cash;

                RewardStyleExtraBean.RewardDialogStyle withdraw = new RewardStyleExtraBean.RewardDialogStyle();
                withdraw.desc = treasureBoxStyle == null ? "本轮开宝箱任务已领取,倒计时结束后还可以再开宝箱哦" : treasureBoxStyle.desc;
                withdraw.btn2 = this.rewardStyleExtra == null || this.rewardStyleExtra.withdraw == null ? "看视频再领[video money]" : this.rewardStyleExtra.withdraw.btn2;
                withdraw.img = this.rewardStyleExtra == null || this.rewardStyleExtra.withdraw == null ? "" : this.rewardStyleExtra.withdraw.img;
                rewardStyleExtra.withdraw = withdraw;
                countdownStyle.setExtra(Util.Gson.toJson(rewardStyleExtra));
                // Order of checks on a click: not logged in opens WeChat login; countdown finished
                // claims the direct reward; a pending video reward opens CountdownDialog;
                // otherwise a toast asks to wait.
                treasureBoxLayout.setOnClickListener(new OnTimeClickListener() {
                    @Override
                    public void onTimeClick(View v) {
                        if (!UserSession.isLoggedIn()) {
                            WechatLoginActivity.start(v.getContext(), "33-12-1", 0);
                            return;
                        }

                        if (countdownFinished) {
                            if (!Util.Network.isConnected()) {
                                ToastUtil.showToast(Util.getApp(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                return;
                            }
                            EventTracker.getInstance().trackEvent("33-12-1", "click", new HashMap<>());
                            // Only success is handled here; loadSignByType already toasts on
                            // failure, so the countdown is not restarted after a failed claim.
                            loadSignByType(chestTask.directGetCoinsKey, 0).subscribe(entity -> {
                                showRewardSuccess(entity);
                            });
                        } else if (chestTask.isCountdownCLick) {
                            // A true dismiss result clears isCountdownCLick, so the dialog opens
                            // at most once per round until a new claim or countdown end re-enables
                            // it.
                            CountdownDialog.showDialog(getSupportFragmentManager(), notifyEntity, childrenBenefits, countdownStyle).setOnDismissListener(dismiss -> resetCountdownClick(dismiss));
                        } else {
                            ToastUtil.showToast(getActivity(), "倒计时结束才能开启宝箱", Toast.LENGTH_SHORT);
                        }
                    }

                    // Only an explicit Boolean.TRUE counts; null or false keep the dialog
                    // available.
                    private void resetCountdownClick(Boolean dismiss) {
                        if (Boolean.TRUE.equals(dismiss)) {
                            chestTask.isCountdownCLick = false;
                        }
                    }

                    // Entities without data are ignored, so no countdown starts for them.
                    private void showRewardSuccess(NotifyEntity entity) {
                        if (entity.getData() == null) {
                            return;
                        }
                        // Reward type 3 always gets the full dialog; other types get it only while
                        // the first child act's status is not 4, otherwise a short reward toast.
                        if (entity.getData().getRewardType() != 3) {
                            if (benefitActs != null && benefitActs.size() > 0 && benefitActs.get(0).getRewardStatus() != 4) {
                                RewardsSuccessDialog.showDialog(getSupportFragmentManager(), entity, benefitActs, rewardStyle, chestTask.directGetCoinsKey);
                            } else {
                                ToastUtil.showRewardToast(Util.getApp(), entity.getData().getAmountDesc(), entity.getData().getRewardType(), 1);
                            }
                        } else {
                            RewardsSuccessDialog.showDialog(getSupportFragmentManager(), entity, benefitActs, rewardStyle, chestTask.directGetCoinsKey);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", entity.getData().getRewardType() + "");
                        map.put("amount", entity.getData().getRewardAmount() + "");
                        EventTracker.getInstance().trackEvent("33-12-3", "show", EventTracker.getInstance().buildEvent(0, "", map));
                        //开始倒计时
                        chestTask.endTime = System.currentTimeMillis() + chestTask.interval * 1000L;
                        startCountTimer(chestTask.interval * 1000L);
                        if (chestTask != null && chestTask.countdownVideoRewards != 0) {
                            chestTask.isCountdownCLick = true;
                        }
                        loadTaskPageDefault();
                    }
                });
                updateTreasureBoxView();
            }
        }
    }

    /**
     * Always resets countdownFinished and the notice size, but if a timer already runs it returns
     * and the running timer keeps its own remaining time, ignoring milliSeconds.
     */
    public void startCountTimer(long milliSeconds) {
        countdownFinished = false;
        treasureBoxNotice.setTextSize(12);
        if (countdownTimer != null) {
            return;
        }
        treasureBoxNotice.setText(VendorChecker.CountdownFormatter.format(milliSeconds));
        // Each run subtracts 1000 ms: starting at 3500 the notice shows 2500, then 1500, and on
        // the run that reaches 500 the countdown ends.
        countdownTimer = TaskRunner.scheduleDelayed(Dispatcher.MAIN, new Runnable() {
            public long remainingMillis;

            {
                remainingMillis = milliSeconds;
            }

            @Override
            public void run() {
                remainingMillis -= 1000L;
                if (treasureBoxNotice != null) {
                    treasureBoxNotice.setText(VendorChecker.CountdownFormatter.format(remainingMillis));
                }
                // At the end the notice shows at most the first 6 characters of the box
                // description at a smaller size, the box becomes openable, and the timer is
                // cancelled and cleared so a later startCountTimer can start a new one.
                if (remainingMillis < 1000) {
                    if (treasureBoxNotice != null) {
                        String desc = chestTask == null ? "" : chestTask.desc;
                        if (!TextUtils.isEmpty(desc)) {
                            if (desc.length() > 6) {
                                treasureBoxNotice.setText(desc.substring(0, 6));
                            } else {
                                treasureBoxNotice.setText(desc);
                            }
                        } else {
                            treasureBoxNotice.setText("");
                        }
                        treasureBoxNotice.setTextSize(10);
                    }
                    countdownFinished = true;
                    if (chestTask != null && chestTask.countdownVideoRewards != 0) {
                        chestTask.isCountdownCLick = true;
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                }
            }
        }, 1000);
    }

    /**
     * Hides the loading overlay after each page load and re-applies the top bar rules; benefit,
     * task center and privilege pages also sync the login state to the page.
     */
    @Override
    public void onPageFinished(String title, boolean canGoBack) {
        LoadingShowOrHide(false);
        if (topBarLayout == null || webViewGroup == null || headLine == null || titleView == null) {
            return;
        }
        // When the web title is hidden, the native bar is shown with a title derived from the URL
        // and the method returns before the full-screen and game checks.
        if (webViewGroup.isTitleHidden()) {
            topBarLayout.setVisibility(View.VISIBLE);
            headLine.setVisibility(View.VISIBLE);
            titleView.setText(getPageTitle());
            return;
        }
        if (!TextUtils.isEmpty(webViewGroup.getUrl()) && webViewGroup.getUrl().contains("YYFullScreen=1")) {
            topBarLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
        }
        hideTopBarForGame();

        if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action)) {
            webViewGroup.syncLoginState();
        }
    }

    /**
     * Only the benefit action allows the sign dialog.
     */
    public boolean isCanShowSignDialog() {
        return action.equals(BENEFIT);
    }
    /**
     * Asks the server whether the account is bound; the answer comes back through the base class
     * listeners.
     */
    private void checkUserBindStatus() {
        UserApi.instance().userCheckBind(this);
    }

    /**
     * The first matching substring wins, so order matters: "benefitExplain" is tested before
     * "benefit", which it also contains. A URL matching none gives an empty title.
     */
    private String getPageTitle() {
        String title = "";
        if (mUrl.contains("benefitExplain")) {
            title = "福利中心规则说明";
        } else if (mUrl.contains("benefit")) {
            title = "福利中心";
        } else if (mUrl.contains("cash")) {
            title = "提现";
        } else if (mUrl.contains("accountDetail")) {
            title = "账户明细";
        } else if (mUrl.contains("signin")) {
            title = "签到福利";
        } else if (mUrl.contains("raffle")) {
            title = "幸运大转盘";
        } else if (mUrl.contains("contactUs")) {
            title = "联系我们";
        } else if (mUrl.contains("feedback")) {
            title = "意见反馈";
        } else if (mUrl.contains("about")) {
            title = "关于我们";
        } else if (mUrl.contains("appProtocol.html?protocolType=1")) {
            title = "隐私协议";
        } else if (mUrl.contains("appProtocol.html?protocolType=2")) {
            title = "用户协议";
        } else if (mUrl.contains("systemPermission")) {
            title = "系统权限清单";
        } else if (mUrl.contains("personalInfo")) {
            title = "个人信息收集清单";
        } else if (mUrl.contains("sdk")) {
            title = "第三方SDK目录";
        } else if (mUrl.contains("privilegeVIP")) {
            title = "会员特权";
        } else if (mUrl.contains("privilegeDetail")) {
            title = "特权说明";
        } else if (mUrl.contains("coins")) {
            title = "金币明细记录";
        } else if (mUrl.contains("record")) {
            title = "金币提现记录";
        }
        else if (mUrl.contains("record")) {
            title = "金币提现记录";
        }

        return title;
    }

    /**
     * Accepts any MIME type through the system chooser; the result comes back in onActivityResult
     * under REQUEST_FILE_CHOOSER.
     */
    private void openFilePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_FILE_CHOOSER);
    }

    /**
     * Answers the array callback and clears it; results stay null when the picker was cancelled or
     * returned no data, which tells the page nothing was chosen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && uploadCallbackArray != null) {
            Uri[] results = null;

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // If the intent carries a data string the result is that single Uri; otherwise
                    // the clip items gathered above are used.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            uploadCallbackArray.onReceiveValue(results);
            uploadCallbackArray = null;
        }
    }

    /**
     * Benefit pages keep the transparent bar set by ImmersionBar. Color.parseColor throws on
     * malformed hex; the exception is caught and printed, leaving the bar unchanged.
     */
    private void setStatusBarColorHex(String hexColor) {
        try {
            if (BENEFIT.equals(action)) {
                return;
            }
            // setStatusBarColor exists only from Lollipop on; the flag makes the window draw the
            // bar background so the colour shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                //添加Flag把状态栏设为可绘制模式
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(Color.parseColor("#" + hexColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-based variant of setStatusBarColorHex with the same benefit-page skip and error
     * handling.
     */
    private void setStatusBarColorRes(int resColor) {
        try {
            if (BENEFIT.equals(action)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(resColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigation bar colour is set only from Lollipop on, like the status bar.
     */
    private void setNavigationBarColorRes(int resColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(resColor));
        }
    }

    /**
     * Pushes the loading overlay below the top bar: 83 dp on benefit pages, 53 dp elsewhere. The
     * cast assumes the overlay sits in a RelativeLayout.
     */
    private void applyTopMargin() {
        if (loadingRoot != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingRoot.getLayoutParams();
            float margin = BENEFIT.equals(action) ? 83.0F : 53.0F;
            params.topMargin = JsonUtil.dp(margin);
            loadingRoot.setLayoutParams(params);
        }
    }

    /**
     * Lets the page decide what back means while it has asked for checkGoBack handling.
     */
    private void checkGoBackJs() {
        webViewGroup.evalJs("javascript:checkGoBack()");
    }


    /**
     * Shows the close button and centres the title text.
     */
    public void setCloseEnable() {
        closeButton.setVisibility(View.VISIBLE);
        titleView.setGravity(Gravity.CENTER);
    }

    /**
     * 1 gives light status bar text, 2 dark text with automatic dark mode; any other value leaves
     * the bar unchanged.
     */
    public void setStatusBarTextColor(int light) {
        if (light == 1) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        } else if (light == 2) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true).init();
        }
    }

    /**
     * 页面加载错误
     */
    @Override
    public void onRecvError() {
        LoadingShowOrHide(false);
    }

    /**
     * Called when the page's renderer dies; the activity shows an error toast and finishes on the
     * UI thread.
     */
    @Override
    public void onRenderProcessGone() {
        YYHandler.getInstance().runOnUi(this::onRenderGoneExit);
    }

    private void onRenderGoneExit() {
        ToastUtil.showToast(this, "服务错误，请稍后重试", Toast.LENGTH_SHORT);
        finish();
    }

    public PermissionCalenderEvent calendarEvent;

    /**
     * Ignored when the activity is not running or the book name is empty; the dialog is shown on
     * the UI thread.
     */
    @Override
    public void share(String trace, int bookId, String bookName, String des, String picUrl) {
        if (isRunning && !TextUtils.isEmpty(bookName)) {
            YYHandler.getInstance().runOnUi(() -> showShareDialog(bookId, bookName, des, picUrl, trace));
        }
    }

    /**
     * On the recommend end page the refresh layout is pushed below the status bar and ImmersionBar
     * is reset for the dialog; onDlgClose restores the bar afterwards.
     */
    private void showShareDialog(int s, String title, String des, String img, String type) {
        if (RECOMMEND_END_PAGE.equals(action)) {
            if (refreshLayout != null && refreshLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
                refreshLayout.setLayoutParams(layoutParams);
            }
            ImmersionBar.with(this).reset().statusBarDarkFont(true).transparentStatusBar()
                    .navigationBarColor(R.color.color_white).init();
        }
        // Looking up the tag first keeps a second share request from stacking another dialog.
        ShareDialog shareDialog = (ShareDialog) getSupportFragmentManager().findFragmentByTag("share_dialog");
        if (shareDialog == null) {
            // An empty description is replaced by a default text.
            shareDialog = ShareDialog.Companion.create(2, s, title, TextUtils.isEmpty(des) ? "你阅读的朋友" : des, img, CashSignManager.getInstance().getShareLink(), "", type);
            shareDialog.show(getSupportFragmentManager(), "share_dialog");
        }
    }

    public void showCancelUser(String title, String content, String url) {
        YYHandler.getInstance().runOnUi(() -> showCancelUserDialog(title, content, url));
    }

    /**
     * Confirming the dialog opens the given URL in a new WebViewActivity with the unknown action.
     */
    private void showCancelUserDialog(String title, String content, String url) {
        CancelUserDialog.show(this, title, content, new CancelUserDialog.ResultListener() {
            @Override
            public void onResult(boolean result) {
                // A false result only closes the dialog.
                if (result) {
                    WebViewActivity.showWithTrace(WebViewActivity.this, url, UNKNOWN, "", "");
                }
            }
        });
    }

    private PopupWindow popUp;

    /**
     * Shows an explanation popup under the title while the system permission dialog is up; it is
     * posted 300 ms after the request in onPermissionEvent.
     */
    private void showCalendarPermissionPopup() {
        if (webViewGroup == null) {
            return;
        }
        Context context = webViewGroup.getContext();
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            View contentView = View.inflate( activity, R.layout.pop_layput_permission, null);
            TextView permissionContento= contentView.findViewById(R.id.permission_content);
            permissionContento.setText(R.string.permission_calender);
            // Width is the screen width minus 40 dp; the popup is focusable and ignores outside
            // touches until dismissed.
            popUp = new PopupWindow(contentView, Util.Size.getScreenWidth() - Util.Size.dp2px(40f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popUp.setBackgroundDrawable(new ColorDrawable(0));
            popUp.setAnimationStyle(R.style.PopupWindowAnimStyle);
            popUp.setFocusable(true);
            popUp.setOutsideTouchable(false);
            popUp.showAsDropDown(titleView, Util.Size.dp2px(-20f), Util.Size.dp2px(-15f), Gravity.END);
        }

    }

    /**
     * Removing the pending runnable keeps the popup from appearing when the permission result
     * arrives within the 300 ms delay.
     */
    private void dismissCalendarPopup() {
        if (webViewGroup != null) {
            webViewGroup.removeCallbacks(calendarPopupRunnable);
            if (popUp != null) {
                popUp.dismiss();
                popUp = null;
            }
        }
    }

    /**
     * Offers a jump to system settings and records the refusal in DefaultKV, which
     * onPermissionEvent reads on the next request.
     */
    private void onPermissionDenied() {
        PermissionAlertDialog dialog = new PermissionAlertDialog();
        dialog.setMessage("为了您能正常使用此功能，需要您允许使用日历权限");
        dialog.setCallback(new PermissionAlertDialog.Callback() {
            @Override
            public void onCancel() {
                EventTracker.getInstance().trackEvent("64-1-6", "click", new HashMap<>());
            }

            @Override
            public void onConfirm() {
                PermissionManager.startPermissionSet(WebViewActivity.this);
                EventTracker.getInstance().trackEvent("64-1-5", "click", new HashMap<>());
            }
        });
        dialog.show(getSupportFragmentManager(), PermissionAlertDialog.class.getSimpleName());
        EventTracker.getInstance().trackEvent("64-1-4", "show", new HashMap<>());
        if (calendarPermissionAsked) {
            EventTracker.getInstance().trackEvent("64-1-2", "click", new HashMap<>());
            calendarPermissionAsked = false;
        }
        // Persisted so later requests can tell a first-time prompt from a repeat after refusal.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_click_calendar_permission_refuse", Boolean.TRUE);
    }

    /**
     * Handles the page's request to turn the sign-in reminder on or off; the event is kept so
     * onRequestPermissionsResult can apply it once permission is granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onPermissionEvent(PermissionCalenderEvent hEvent) {
        YYLog.logE("BookWelfareFragment", "H5更改签到开关状态  @0 == onPermissionEvent == WebViewActivity");
        if (webViewGroup == null || hEvent == null) {
            return;
        }
        // Stored before the permission check so the result callback can still see the title and
        // count.
        calendarEvent = hEvent;
        Context context = webViewGroup.getContext();
        int permissionWriteState = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.WRITE_CALENDAR);
        int permissionReadState = ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_CALENDAR);
        // Both read and write calendar permissions are required; missing either triggers a request
        // with code 1024.
        if (permissionWriteState != PackageManager.PERMISSION_GRANTED || permissionReadState != PackageManager.PERMISSION_GRANTED) {
            webViewGroup.postDelayed(calendarPopupRunnable, 300);
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1024);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean state = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_click_calendar_permission_refuse", Boolean.FALSE).booleanValue();
                // && binds tighter than ||: the prompt counts as shown when no refusal is stored,
                // or when the system would show a rationale for both permissions.
                if (!state || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
                    EventTracker.getInstance().trackEvent("64-1-1", "show", new HashMap<>());
                    calendarPermissionAsked = true;
                    return;
                }
            } else {
                EventTracker.getInstance().trackEvent("64-1-1", "show", new HashMap<>());
            }
        } else {
            // With both permissions held the event applies directly: state true adds the reminder,
            // false removes it.
            if (hEvent.state) {
                addCalendarReminder(context, hEvent.content, hEvent.count);
            } else {
                removeCalendarReminder(context, hEvent.content);
            }
        }
    }


    /**
     * Adds a reminder at 09:15:00 today, local time; the count is passed through unchanged, and
     * onSignReminderToggled reports the outcome.
     */
    private void addCalendarReminder(Context context, String calenderTitle, int count) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives the month number the date string needs.
        int m = calendar.get(Calendar.MONTH) + 1;
        CalendarReminderUtil.addCalendarEvent(context, calenderTitle == null ? "【" + JsonUtil.getAppName()
                        + "】每日签到领金币，连续签到翻倍领" : calenderTitle, "每日签到提醒",
                Util.Time.string2Millis(y + "-" + m + "-" + day + " 09:15:00"), count, this::onSignReminderToggled);
    }

    /**
     * Uses the same default title as addCalendarReminder so deletion finds the event it created.
     */
    private void removeCalendarReminder(Context context, String calenderTitle) {
        if (TextUtils.isEmpty(calenderTitle)) {
            calenderTitle = "【" + JsonUtil.getAppName()
                    + "】每日签到领金币，连续签到翻倍领";
        }
        // On success the page is told the reminder is off; the toast and tracking only happen
        // while the activity is running.
        CalendarReminderUtil.deleteCalendarEvent(context, calenderTitle,
                new Result<Boolean>() {
                    @Override
                    public void callBack(Boolean success) {
                        if (null != webViewGroup && success) {
                            webViewGroup.evalJs("javascript:notifySignState(false)");
                            if (isRunning) {
                                ToastUtil.showToast(webViewGroup.getContext(), "已关闭签到提醒,记得每日签到呦~", Toast.LENGTH_SHORT);
                                EventTracker.getInstance().trackEvent("29-3-2", "click", new HashMap<>());
                            }
                        }
                    }
                });
    }

    /**
     * Only a successful add informs the page; a false result leaves the page state unchanged.
     */
    private void onSignReminderToggled(Boolean state) {
        if (webViewGroup != null) {
            if (state) {
                webViewGroup.evalJs("javascript:notifySignState(true)");
                if (isRunning) {
                    ToastUtil.showToast(webViewGroup.getContext(), "已打开签到提醒", Toast.LENGTH_SHORT);
                    EventTracker.getInstance().trackEvent("29-3-1", "click", new HashMap<>());
                }
            }
        }
    }

    public void closeView() {
        finish();
    }

    /**
     * Keeps a single benefit page: any benefit page other than the one that posted the event
     * finishes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBenefitPageStart(BenefitPageEvent hEvent) {
        if (BENEFIT.equals(action)) {
            if (hEvent != null && hEvent.sourceHash != hashCode()) {
                finish();
            }
        }
    }

    /**
     * Exceptions, such as a null action in the event, are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavaScriptActionEvent(JsActionEvent hEvent) {
        try {
            if (hEvent.action.equals("event_finish")) {
                YYHandler.getInstance().runOnUi(this::finish);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any Marker event reloads the current page data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBenefitPage(Marker marker){
        if (webViewGroup != null) {
            webViewGroup.evalJs("javascript:refreshCurrentPage()");
        }
    }

    /**
     * Forwards the sign dialog's reminder state to the page as true or false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignDlgCalenderChange(SignCalendarEvent hEvent) {
        if (webViewGroup != null)
            webViewGroup.evalJs("javascript:notifySignState(" + hEvent.state + ")");
    }

    /**
     * Codes are handled as they arrive; code 200 removes its sticky event first so it is not
     * delivered again to later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 201) {
            ensureLoginHelper();
            loginHelper.handleResult(event.event);
        } else if (event.code == 200) {
            EventBus.getDefault().removeStickyEvent(event);
            loginByWeChat(event.code, event.event);
        } else if (event.code == 1003) {
            if (webViewGroup != null) {
                webViewGroup.evalJs("javascript:refreshCurrentPage()");
            }
        }
    }

    /**
     * The game case has an empty block and no break, so it falls into the game center case and
     * both send the callback. Example: action game in onPause evaluates
     * androidLifeCycleCallBack('game', 'onPause'); other actions send nothing.
     */
    public void notifyLifecycle(String currentAction, String state){
        if (TextUtils.isEmpty(currentAction)) return;
        switch (currentAction) {
            case GAME: {
            }
            case GAME_CENTER: {
                if (webViewGroup != null) {
                    String js = String.format("javascript:androidLifeCycleCallBack('%s', '%s');", currentAction, state);
                    webViewGroup.evalJsWithCallback(js, value -> {
                    });
                }
                break;
            }
        }
    }

    // To handle turning the screen
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webViewGroup != null) {
            webViewGroup.refresh();
        }
    }

    /**
     * Game pages never show the native top bar or its divider.
     */
    public void hideTopBarForGame() {
        if (action.equals(GAME_CENTER) || action.equals(GAME)) {
            topBarLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the status and navigation bar styling after a dialog closes.
     */
    @Override
    public void onDlgClose() {
        ImmersionBar.with(this).reset().statusBarDarkFont(true).transparentStatusBar()
                .navigationBarColor(R.color.color_white).init();
    }

    /**
     * Full screen adds FLAG_FULLSCREEN, lets content use the display cutout from Android P, and
     * sets immersive sticky flags; turning it off only clears FLAG_FULLSCREEN.
     */
    public void setFullScreen(boolean fullScreen){
        if (fullScreen){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // Short-edges mode lets content extend into the cutout area on devices that have one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(params);
            View decorView = getWindow().getDecorView();
            int uIOptions = View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uIOptions);
        } else {
            // The system UI visibility flags set above are not reset on this path.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
        }
    }

    /**
     * Re-applies the immersive flags for readbook pages on each focus gain, since dialogs and
     * system bars can reset them.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mFrom != null && "readbook".equals(mFrom)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Cancels a pending loading-hide task so it does not run after the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingHideRunnable != null) {
            if (loadingRoot != null) {
                loadingRoot.removeCallbacks(loadingHideRunnable);
            }
        }
    }

    /**
     * Launch helpers: each writes the extras that init reads; an action is needed for the methods
     * that call equals on it.
     */
    public static void show(Activity activity, String urlString, String action, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA, action);
        activity.startActivity(intent);
    }
    /**
     * Each map entry becomes a string extra through JsonUtil.toValueString; it is put after the
     * standard extras, so a key with one of their names replaces it.
     */
    public static void show(Activity activity, String urlString, String action, String title, boolean isNight, String from, Map<String, Object> map) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA, action);
        intent.putExtra(IS_NIGHT_EXTRA, isNight);
        intent.putExtra(FROM_EXTRA, from);
        if (map != null && !map.isEmpty()) {
           Iterator<String> iterator= map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = JsonUtil.toValueString(map.get(key));
                intent.putExtra(key, value);
            }
        }
        activity.startActivity(intent);
    }
    /**
     * Like show, but started for a result with the caller's request code.
     */
    public static void showForResult(Activity activity, String urlString, String action, String title, int requestCode, String from) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA, action);
        intent.putExtra(FROM_EXTRA, from);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Takes any Context and starts the activity with the given action and source.
     */
    public static void showWithTrace(Context context, String urlString, String action, String title, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA,action);
        intent.putExtra(FROM_EXTRA, from);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity, which Android requires for
     * starting an activity from such a context.
     */
    public static void showAndSetStatusBarColorWithTrace(Context context, String urlString, String action, String title, String statusColor, String trace) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA, action);
        intent.putExtra(STATUS_BAR_COLOR_EXTRA, statusColor);
        intent.putExtra(FROM_EXTRA, trace);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a game page for a result; goBack returns GAME_ID_EXTRA, and a game center caller
     * passes it to gameCloseCallback.
     */
    public static void runGame(Activity activity, String urlString, String action, String title, String icon, int gameId) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE_DATA_EXTRA, title);
        intent.putExtra(URL_DATA_EXTRA, urlString);
        intent.putExtra(ACTION_DATA_EXTRA, action);
        intent.putExtra(GAME_ICON_EXTRA, icon);
        intent.putExtra(GAME_ID_EXTRA, gameId);
        activity.startActivityForResult(intent, REQUEST_GAME);
    }

    /**
     * Runs the page callback string as JavaScript and closes the game center dialog.
     */
    private void callBackBenefitNotifyResult(String callback, View view) {
        webViewGroup.evalJs("javascript:" + callback);
        hideGameCenterDlg();
    }

    /**
     * Looks up the game ad views only for the game action; the close button hides the
     * insert-screen overlay.
     */
    private void initGameViews() {
        if (GAME.equals(action)){
            gameScreenAdLayout = findViewById(R.id.game_insert_screen_layout);
            gameScreenAdLayoutLay = findViewById(R.id.game_insert_screen_layout_lay);
            gameScreenAdLayoutBtn = findViewById(R.id.game_insert_screen_layout_btn);
            gameScreenAdParentLayout = findViewById(R.id.game_insert_screen_parent_layout);
            gameBannerPortraitTopLayout = findViewById(R.id.game_banner_top);
            gameBannerPortraitBottomLayout = findViewById(R.id.game_banner_bottom);
            gameBannerLandscapeTopLayout = findViewById(R.id.game_banner_right);
            gameBannerLandscapeBottomLayout = findViewById(R.id.game_banner_left);

            gameScreenAdLayoutBtn.setOnClickListener((View view) -> onGameInsertScreenClose(view));
        }
    }

    /**
     * Hides the overlay and its container before notifying the listener.
     */
    private void onGameInsertScreenClose(View view) {
        gameScreenAdParentLayout.setVisibility(View.GONE);
        gameScreenAdLayoutLay.setVisibility(View.GONE);
        if (gameInsertScreenListener != null) {
            gameInsertScreenListener.closeGameScreen();
        }
    }

    /**
     * Looks up the game center reward dialog only for the game center action.
     */
    private void initGameCenterViews() {
        if (GAME_CENTER.equals(action)) {
            // 领取奖励弹窗
            gameCenterDlgLayout = findViewById(R.id.game_center_dlg);
            // An empty click listener makes the dialog consume taps so they do not reach the web
            // view underneath.
            gameCenterDlgLayout.setOnClickListener((View v) ->{});
            gameCenterZsCount = findViewById(R.id.game_center_dlg_zs_count);
            gameCenterMeCount1 = findViewById(R.id.game_center_dlg_me_count1);
            gameCenterMeCount = findViewById(R.id.game_center_dlg_me_count);
            noRewardVideoLayout = findViewById(R.id.no_reward_video_title_lay);
            ViewGroup insertScreenLayout = findViewById(R.id.game_center_dlg_insert_screen);
            gameCenterKVideo = findViewById(R.id.game_center_dlg_kvideo);
            gameCenterDlgBanner = findViewById(R.id.game_center_dlg_banner);
            findViewById(R.id.game_center_dlg_close).setOnClickListener((View v) -> onGameCenterCloseClick(v));
        }
    }
    /**
     * Fills and shows the reward dialog; a null or empty haveRewardVideo hides the video button
     * and shows the no-video title instead.
     */
    @SuppressLint("SetTextI18n")
    public void showGameCenterDlg(String ownerId, String amount, String totalCount, String money, String haveRewardVideo, String callback) {
        if (gameCenterDlgLayout != null) {
            gameCenterDlgLayout.setVisibility(View.VISIBLE);
            gameCenterKVideo.setVisibility(View.VISIBLE);
            noRewardVideoLayout.setVisibility(View.GONE);
            // 如果没有视频广告
            if (haveRewardVideo == null ||"".equals(haveRewardVideo)){
                gameCenterKVideo.setVisibility(View.GONE);
                noRewardVideoLayout.setVisibility(View.VISIBLE);
            }

            gameCenterZsCount.setText("+" + amount);
            gameCenterMeCount1.setText("" + totalCount);
            gameCenterMeCount.setText("" + money);

            // The video button runs the page's callback and then hides the dialog.
            gameCenterKVideo.setOnClickListener((View v) -> callBackBenefitNotifyResult(callback, v));

        }
    }

    /**
     * Hides the game center reward dialog.
     */
    public void hideGameCenterDlg() {
        gameCenterDlgLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the page's screen and position strings to the coin view; no effect when the page is
     * not a game.
     */
    public void updateCoinViewLocationimit(String screen, String mention) {
        if (gameCoinView != null) {
            gameCoinView.updateLocation(screen, mention);
        }
    }
    /**
     * "landscape" rotates the coin view by 90 degrees, anything else keeps 0.
     */
    public void updateCoinInfo(int gamePopDuration, int goldDuration, int goldNum, String screen) {
        int landscape = 0;
        if ("landscape".equals(screen)) {
            landscape = 90;
        }
        if (gameCoinView != null) {
            gameCoinView.setCoinConfig(gamePopDuration, goldDuration, goldNum , landscape);
            // Each coin added by the view is reported to the page on the UI thread as
            // androidGameCoinAddCallback().
            gameCoinView.setGameCoinListener(()->onGameCoinAdded());
        }
    }

    private void onGameCoinAdded() {
        YYHandler.getInstance().runOnUi(this::notifyCoinAddCallback);
    }

    private void notifyCoinAddCallback() {
        webViewGroup.evalJs("javascript:androidGameCoinAddCallback()");
    }

    /**
     * Only "visible" and "gone" are handled; other values leave the coin view as it is.
     */
    public void showCoinView(String mention) {
        if (gameCoinView != null) {
            if ("visible".equals(mention)){
                gameCoinView.setVisibility(View.VISIBLE);
                gameCoinView.show();
            } else if ("gone".equals(mention)) {
              gameCoinView.setVisibility(View.GONE);
              gameCoinView.hide();
            }
        }
    }

    /**
     * Web touches are forwarded to the coin view on both move and release.
     */
    @Override
    public void onTouchMove() {
        if (gameCoinView != null) {
            gameCoinView.onWebTouch();
        }
    }

    @Override
    public void onTouchUp() {
        if (gameCoinView != null) {
            gameCoinView.onWebTouch();
        }
    }

    /**
     * The exit icon receives mainRunGame so it knows how the game was started; only "visible" and
     * "gone" change it.
     */
    public void showExitIcon(String mention) {
        GameExitView gameExitIcon = findViewById(R.id.game_exit_icon);
        if (gameExitIcon != null) {
            if ("visible".equals(mention)){
                gameExitIcon.mainRunGame = mainRunGame;
                gameExitIcon.setBackgroundResource(R.drawable.youxituichu);
                gameExitIcon.setVisibility(View.VISIBLE);
            } else if ("gone".equals(mention)) {
                gameExitIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the page's jump target and type on the exit icon.
     */
    public void updateEditViewJumpUrl(String url, String jumpType) {
        GameExitView gameExitIcon = findViewById(R.id.game_exit_icon);
        if (gameExitIcon != null) {
            gameExitIcon.jumpUrl = url;
            gameExitIcon.jumpType = jumpType;
        }
    }

    /**
     * Switches the exit icon to its rotated image and pins it to the bottom-end corner as a 30 dp
     * square.
     */
    public void updateGameExitView() {
        GameExitView gameExitIcon = findViewById(R.id.game_exit_icon);
        if (gameExitIcon != null) {
            gameExitIcon.setOrientation(90);
            gameExitIcon.setBackgroundResource(R.drawable.youxituichu90);

            int width = JsonUtil.dpToPx(this, 30.0F);
            int height = JsonUtil.dpToPx(this, 30.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Margins here are raw pixels, since LayoutParams margins are pixel values and these
            // are not converted from dp.
            params.bottomMargin = 50;
            params.rightMargin = 20;
            gameExitIcon.setLayoutParams(params);
        }
    }

    /**
     * Places the coin view as a 30 dp square at the bottom-end corner, above the exit icon.
     */
    public void updateGameFloatCoinView() {
        if (gameCoinView != null) {
            int width = JsonUtil.dpToPx(this, 30.0F);
            int height = JsonUtil.dpToPx(this, 30.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            // 170 px from the bottom versus 50 px for the exit icon keeps the two from
            // overlapping.
            params.bottomMargin = 170;
            params.rightMargin = 20;
            gameCoinView.setLayoutParams(params);
        }
    }

    /**
     * Routes activity results: file chooser answers, game close notifications, and release of
     * pending upload callbacks for any other request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives results only after the user has accepted the agreement.
        if(JsonUtil.getBoolean("user_agreement", false)){
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        // File results go to whichever callback is pending, preferring the array form.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Nothing to answer when no chooser is waiting.
            if (uploadCallback == null && uploadCallbackArray == null) return;

            // Legacy callback gets the single picked Uri, or null when cancelled or without data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == REQUEST_GAME){
            if (data != null){
                // -1 marks a result without a game id; only a game center page reports the close
                // to its script.
                int gameId = data.getIntExtra(GAME_ID_EXTRA, -1);
                if (-1 != gameId){
                    if (GAME_CENTER.equals(action)){
                        webViewGroup.evalJsWithCallback(String.format("javascript:gameCloseCallback('%s')", gameId), null);
                    }
                }
            }
        } else {
            // Any other result answers a still-pending upload callback with null so the page can
            // open a chooser again.
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            } else if( uploadCallbackArray != null){
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
        }
    }

    /**
     * Called by the page to turn checkGoBack handling on or off.
     */
    @Override
    public void checkGoBack(boolean show) {
        checkGoBackShow = show;
    }

    public void reloadDataByJs() {
    }

    public void enteringView(String action) {
    }

    @Override
    public void openBookDetail(int bookId) {
    }

    /**
     * Refreshes account info and reloads the page with refreshCurrentPage(1).
     */
    @Override
    public void webRefresh() {
        if (webViewGroup == null) return;
        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 32);
        YYHandler.getInstance().runOnUi(this::refreshPageWithCodeOne);
    }

    /**
     * Recharge pages close, account and privilege pages reload, game pages replay pending
     * JavaScript when there is any, and all others reload.
     */
    @Override
    public void rechargeSuccess() {
        if (webViewGroup == null) return;
        if (RECHARGE.equals(action)) {
            finish();
        } else if (ACCOUNT.equals(action) || PRIVILEGE_AD.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshWebPageA);
            releaseSignHandler();
        } else if (NO_REFRESH.equals(action) || GAME.equals(action) || GAME_CENTER.equals(action)){
            if (!TextUtils.isEmpty(PendingJsState.pendingJs)){
                webViewGroup.evalJs("javascript:" + PendingJsState.pendingJs);
            }
        } else {
            YYHandler.getInstance().runOnUi(this::refreshWebPageC);
        }
    }

    /**
     * Lets the web view group reload after a payment.
     */
    @Override
    public void buySucceed(int payBizType) {
        webViewGroup.refreshAfterPay();
    }

    /**
     * The spinner is stopped after 600 ms whether or not the page has finished loading.
     */
    private void onPullRefresh() {
        webViewGroup.refresh();
        refreshLayout.postDelayed(this::stopRefreshing, 600);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void onGameCenterCloseClick(View v) {
        hideGameCenterDlg();
    }

    /**
     * Pages that show withdrawal state reload; any other page closes.
     */
    public void withdrawSuccess() {
        if (BENEFIT.equals(action) || WITHDRAW.equals(action) || TASK_CENTER.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterWithdraw);
        } else {
            finish();
        }
    }

    /**
     * Every branch reloads the current page on the UI thread.
     */
    public void bindSuccess() {
        if (BIND.equals(action) || WITHDRAW.equals(action) || TASK_CENTER.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshWebPageB);
        } else if (BENEFIT.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshWebPageD);
        } else {
            YYHandler.getInstance().runOnUi(this::refreshWebPageF);
        }
    }

    /**
     * Reloads the current page on the UI thread.
     */
    public void refreshByAction(String action) {
        YYHandler.getInstance().runOnUi(this::refreshWebPageE);
    }

    /**
     * Checks the network before starting Alipay binding; the result returns on the UI thread.
     */
    @Override
    public void bindAliPay(String aliAuthStr) {
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        // The result is ignored when the web view group is gone.
        AliPayHelper.getInstance().bindAlipay(this, aliAuthStr, (isSuccess, code, msg) -> onAlipayBindUiResult(isSuccess, code, msg));
    }

    private void onAlipayBindUiResult(boolean isSuccess, String code, String msg) {
        if (webViewGroup == null) return;
        YYHandler.getInstance().runOnUi(() -> onAlipayBindResult(isSuccess, msg, code));
    }

    /**
     * Failures show the message or a fallback text before the page is told the result.
     */
    private void onAlipayBindResult(boolean isSuccess, String msg, String code) {
        if (!isSuccess) {
            showToast(TextUtils.isEmpty(msg) ? "支付宝绑定失败" : msg);
        }
        // The page gets '1' on success or the encoded error code.
        String isSuccessCallBack = isSuccess ? "1" : JsonUtil.encode(code);
        webViewGroup.evalJsWithCallback(String.format("javascript:bindAliPayCallback('%s')",  isSuccessCallBack), null);
    }

    /**
     * Type 3 results are reported to the page as a WeChat bind result before the base class
     * handles them.
     */
    @Override
    public void loginFail(boolean isConnection, int type, int code, String msg) {
        if (type == 3 && webViewGroup != null) {
            YYHandler.getInstance().runOnUi(() -> onWechatBindFailed(msg));
        }
        super.loginFail(isConnection, type, code, msg);
    }

    /**
     * Same as loginFail for the success case.
     */
    @Override
    public void loginResult(UserInfo userSaveInfo, int type) {
        if (type == 3 && webViewGroup != null) {
            YYHandler.getInstance().runOnUi(this::onWechatBindSuccess);
        }
        super.loginResult(userSaveInfo, type);
    }

    private void onWechatBindSuccess() {
        webViewGroup.evalJs("javascript:bindWeChatCallback(1)");
    }

    private void onWechatBindFailed(String msg) {
        showToast(TextUtils.isEmpty(msg) ? "微信绑定失败" : msg);
        webViewGroup.evalJs("javascript:bindWeChatCallback(0)");
    }

    private void refreshWebPageA() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    /**
     * Recomputes box visibility and countdown on load and on every resume. Example: endTime 90 s
     * ahead gives startCountTimer(90000), unless a timer is already running.
     */
    private void updateTreasureBoxView() {
        if (AdManager.getInstance().isAdEnabled()) {
            treasureBoxLayout.setVisibility(View.GONE);
        } else {
            // The box is hidden without a chest task, without a positive direct reward, in running
            // mode 4, or on pages whose URL lacks /newBenefit.
            if (chestTask == null || chestTask.directGetCoins <= 0 || AppModeConfig.Companion.getRunningMode() == 4 || !mUrl.contains("/newBenefit")) {
                treasureBoxLayout.setVisibility(View.GONE);
                return;
            }
            treasureBoxLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_box_close).setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View view) {
                    EventTracker.getInstance().trackEvent("33-12-2", "click", new HashMap<>());
                    treasureBoxLayout.setVisibility(View.GONE);
                }
            });
            EventTracker.getInstance().trackEvent("33-12-1", "show", new HashMap<>());
            // Remaining time comes from endTime, so time spent in the background counts toward the
            // countdown.
            long leftTime = chestTask.endTime - System.currentTimeMillis();
            // The countdown dialog stays allowed only if there is a video reward.
            chestTask.isCountdownCLick = chestTask.countdownVideoRewards != 0 && chestTask.isCountdownCLick;
            // Time already up: show the short description and mark the box openable without
            // starting a timer.
            if (leftTime <= 0) {
                String desc = chestTask.desc;
                if (!TextUtils.isEmpty(desc)) {
                    if (desc.length() > 6) {
                        treasureBoxNotice.setText(desc.substring(0, 6));
                    } else {
                        treasureBoxNotice.setText(desc);
                    }
                }
                treasureBoxNotice.setTextSize(10);
                countdownFinished = true;
                chestTask.isCountdownCLick = chestTask.countdownVideoRewards != 0;
                return;
            }

            // Continues from the remaining time left until endTime.
            startCountTimer(leftTime);
        }
    }

    /**
     * Skips the dialog when the activity is no longer running after the delay.
     */
    private void showGoldCashIfRunning() {
        if (!isRunning) return;
        showGoldCashDialog();
    }

    /**
     * The dialog is queued through DialogManagerCompat rather than shown directly.
     */
    private void showGoldCashDialog() {
        DialogJob job = DialogJob.Create(GoldCashChangeDialog.class, GoldCashChangeDialog.newInstance(), 256);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
    }

    /**
     * Only the login action uses the logging-in dialog.
     */
    public void closeLanding() {
        if (LOGIN.equals(action)) {
            if (null == loadingDialog) return;
            loadingDialog.dismiss();
        }
    }

    public void startLanding() {
        if (LOGIN.equals(action)) {
            loadingDialog = ToastDialog.makeAndShow(this, "登录中，请稍候", 0L);
        }
    }

    /**
     * The login page closes; benefit-type pages reset their view, the recommend page reloads, and
     * others reload.
     */
    public void loginSuccess() {
        if (LOGIN.equals(action)) {
            finish();
        } else if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action) || RECHARGE.equals(action)) {
            YYHandler.getInstance().runOnUi(this::notifyBenefitPageReset);
        } else if (RECOMMEND_END_PAGE.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshBookEndRecommendPage);
        } else {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterLogin);
        }
        // Benefit pages show the gold-cash dialog one second after login, if still running then.
        if (BENEFIT.equals(action)) {
            TaskRunner.runDelayed(Dispatcher.MAIN, this::showGoldCashIfRunning, 1000L);
        }
    }

    /**
     * Logout resets the view on benefit, task center and privilege pages.
     */
    public void logoutSuccess() {
        if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action)) {
            webViewGroup.resetView();
        }
    }

    /**
     * Replays the pending ad JavaScript, when there is any.
     */
    public void notifyAdLoading () {
        if (!TextUtils.isEmpty(PendingJsState.pendingAdJs)) {
            webViewGroup.evalJs("javascript:" + PendingJsState.pendingAdJs);
        }
    }

    private void notifyBenefitPageReset() {
        webViewGroup.resetView();
    }

    private void refreshBookEndRecommendPage() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void refreshWebPageB() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void refreshWebPageC() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void refreshPageAfterWithdraw() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }
    private void refreshWebPageD() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void refreshWebPageE() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void notifySuccessionSign() {
        webViewGroup.evalJs("javascript:contractPayCallback()");
    }

    private void refreshBookEndRecommend2() {
        webViewGroup.evalJs("javascript:refreshBookEndRecommend()");
    }

    private void refreshPageWithCodeOne() {
        webViewGroup.evalJs("javascript:refreshCurrentPage(1)");
    }

    private void refreshPageAfterLogin() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    private void refreshWebPageF() {
        webViewGroup.evalJs("javascript:refreshCurrentPage()");
    }

    /**
     * Temporary books are marked in the shelf when the page closes.
     */
    @Override
    public void close() {
        if ("true".equals(mIsTmpBook)) {
            if (!TextUtils.isEmpty(mBookId)) {
                BookShelfManager.getInstance().updateBookState(Integer.parseInt(mBookId), false);
            }
        }
    }

    /**
     * The liuJianFang page closes directly, without walking back through web history.
     */
    private void onBackButtonClick(View view) {
        if (action.equals(LIUJIANFANG)) {
            finish();
        } else {
            onBackPressed();
        }
    }

    private void onCloseButtonClick(View view) {
        finish();
    }

    /**
     * Game pages set the result carrying their game id before the usual back handling.
     */
    public void goBack() {
        if (GAME.equals(action)) {
            int gameId = getIntent().getIntExtra(GAME_ID_EXTRA, -1);
            Intent intent = new Intent();
            intent.putExtra(GAME_ID_EXTRA, gameId);
            setResult(RESULT_OK, intent);
        }
        onBackPressed();
    }

    /**
     * The back key always goes through goBack and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back order: web history (not on recharge pages), then the page's own check, then games stay
     * open, then some actions clear dialogs before finishing.
     */
    @Override
    public void onBackPressed() {
        if (webViewGroup.canGoBack() && !action.equals(RECHARGE)) {
            webViewGroup.goBackSteps(-1);
            return;
        }
        // The page decides; the activity stays open.
        if (checkGoBackShow) {
            YYHandler.getInstance().runOnUi(this::checkGoBackJs);
            return;
        }
        // Example: a game page with no web history ignores back; it is left through the page or
        // the exit icon.
        if (GAME.equals(action) || mainRunGame) {
            return;
        }

        // Sign, raffle, withdraw and coins pages clear the dialog stack before closing.
        if (SIGN.equals(action) || RAFFLE.equals(action) || WITHDRAW.equals(action) || COINS.equals(action)) {
            PageStack.getInstance().clearDialogs();
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyLifecycle(action, LIFECYCLE_ON_STOP);
    }

    /**
     * Progress 100 or more hides the loading overlay.
     */
    @Override
    public void onWebViewProgressChanged(int newProgress) {
        if (newProgress >= 100) {
            LoadingShowOrHide(false);
        }
    }

    /**
     * Retry: hides the error layout, shows loading and reloads the page.
     */
    @Override
    public void showLoading() {
        if (webViewGroup != null) {
            LinearLayout errorLayout = webViewGroup.errorLayout;
            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
        }
        LoadingShowOrHide(true);
        webViewGroup.refresh();
    }

    /**
     * Drains shared pending state, restores web timers, and reapplies bar colours and the treasure
     * box on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyLifecycle(action, LIFECYCLE_ON_RESUME);
        webViewGroup.resumeWeb();
        webViewGroup.resumeTimers();
        // Pending JavaScript runs once; a pending reward count is then posted as a RewardEvent and
        // reset to 0.
        if (PendingJsState.hasPendingJs) {
            webViewGroup.evalJs("javascript:" + PendingJsState.pendingJs);
            PendingJsState.hasPendingJs = false;
            if (PendingJsState.pendingRewardCount > 0) {
                EventBus.getDefault().post(new RewardEvent(PendingJsState.pendingRewardType,
                        PendingJsState.pendingRewardCount, "", ""));
                PendingJsState.pendingRewardCount = 0;
            }
        }
        // Callback JavaScript is queued separately and also runs once.
        if (PendingJsState.hasCallbackJs) {
            webViewGroup.evalJs("javascript:" + PendingJsState.pendingCallbackJs);
            PendingJsState.hasCallbackJs = false;
        }
        try {
            // Benefit and recharge pages reload on every return.
            if (BENEFIT.equals(action) || RECHARGE.equals(action)) {
                webViewGroup.evalJs("javascript:refreshCurrentPage()");
            }
            // The application-level flag is cleared before the page is notified, so it fires once.
            if (EvveZaApplication.mSuccessionSignState) {
                EvveZaApplication.mSuccessionSignState = false;
                YYHandler.getInstance().runOnUi(this::notifySuccessionSign);
            }

            // Night reading mode shows the mask and darkens both bars; otherwise the requested
            // status colour or white is used.
            ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
            if (statusBarColor != null && statusBarColor.length() > 0) {
                if (info != null && info.isNight()) {
                    findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                    setNavigationBarColorRes(R.color.readMenu);
                    setStatusBarColorHex("1a1a1a");
                } else {
                    findViewById(R.id.webview_mask).setVisibility(View.GONE);
                    setStatusBarColorHex(statusBarColor);
                }
            } else {
                if (info != null && info.isNight()) {
                    findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                    setNavigationBarColorRes(R.color.readMenu);
                    setStatusBarColorRes(R.color.maskNightColor);
                } else {
                    findViewById(R.id.webview_mask).setVisibility(View.GONE);
                    setStatusBarColorRes(R.color.color_white);
                    setNavigationBarColorRes(R.color.color_white);
                }
            }
            // A pending book-end recommendation refresh runs once and is cleared.
            if (PendingJsState.needRecommendRefresh) {
                PendingJsState.needRecommendRefresh = false;
                YYHandler.getInstance().runOnUi(this::refreshBookEndRecommend2);
            }

            // Push state is reloaded only when flagged, and the flag is cleared first.
            if (ReadSettingManager.getInstance().needPushRefresh) {
                ReadSettingManager.getInstance().needPushRefresh = false;
                loadBookPushState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recomputes the treasure box after returning, as the countdown may have ended in the
        // background.
        updateTreasureBoxView();
    }

    /**
     * Non-numeric book ids skip the lookup.
     */
    private void loadBookPushState() {
        if (!TextUtils.isDigitsOnly(mBookId)) return;
        final int bookIdValue = Integer.valueOf(mBookId);
        // The history row is read on the IO dispatcher and the result handled on MAIN.
        TaskRunner.create(new AsyncTask2<BookReadHistoryItem>() {
                    @Override
                    public BookReadHistoryItem submit() {
                        BookReadHistoryItem item = AppDatabase.getInstance().bookDao().queryById(bookIdValue);
                        return item;
                    }
                }).subscribe(Dispatcher.MAIN, item -> notifyBookPushState2(item))
                .execute(Dispatcher.IO);
    }

    /**
     * Push counts as on only when the book allows it, system notifications are enabled and the
     * user agreed to push.
     */
    private void notifyBookPushState2(BookReadHistoryItem item) {
        // A book without a history row is treated as push-enabled.
        int itemState = item != null ? item.pushState : 1;
        boolean appValue = JsonUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean agreePush = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // The combined state is stored in ReadSettingManager as 1 or 0 and sent to the page.
        boolean pushState = itemState == 1 && appValue && agreePush;
        ReadSettingManager.getInstance().pushState = pushState ? 1 : 0;
        YYLog.logE("pushState", "webViewActivity查询当前书籍通知状态 == " + itemState + "    " +
                "设置通知开关状态 == " + appValue + "    用户是否已经同意打开push == " + agreePush);
        if (pushState) {
            webViewGroup.evalJs("javascript:notifyBookPushState(true)");
        } else {
            webViewGroup.evalJs("javascript:notifyBookPushState(false)");
        }
    }

    /**
     * Notifies the page, then pauses the web view and its timers; onResume resumes both.
     */
    @Override
    public void onPause() {
        super.onPause();
        notifyLifecycle(action, LIFECYCLE_ON_PAUSE);
        webViewGroup.pauseWeb();
        webViewGroup.pauseTimers();
    }

    /**
     * Runs on the posting thread with priority 80. Codes 1001 and 1004 are handled regardless of
     * success, failures go to the base class, and success codes map to login, logout or bind
     * handling.
     */
    @Override
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onEventResult(BusBooleanEvent booleanEvent){
        // Handled before the success check, so it applies to failed events too.
        if (booleanEvent.code == 1001) {
            dismissLoginHelper();
            return;
        }
        if(booleanEvent.code == 1004){
            webViewGroup.evalJs("javascript:callbackVideoState(2)");
            return;
        }
        if (!booleanEvent.success) {
            super.onEventResult(booleanEvent);
            return;
        }
        // Success codes not listed fall through to the base class.
        switch (booleanEvent.code) {
            case 102:
            case 100:
            case 105:
            case 104:
                this.loginSuccess();
                break;
            case 106:
                this.logoutSuccess();
                break;
            case 103:
            case 101:
                this.bindSuccess();
                break;
            default:
                super.onEventResult(booleanEvent);
                break;
        }

    }

    /**
     * Destroys the WebView first, then releases the group; errors are printed so the rest of the
     * cleanup still runs.
     */
    @Override
    public void onDestroy() {
        LayoutConfig.webPageOpen = false;
        PageStack.getInstance().unregister(this);
        try {
            // The WebView can't be used after destroy, so release comes last in this block.
            if (webViewGroup != null && webViewGroup.getWebView() != null){
                webViewGroup.getWebView().destroy();
                webViewGroup.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        releaseLoginHandler();
        releaseShareHandler();
        releaseCoinHandler();
        // Cancelling the countdown stops it from updating views after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Tells other pages to refresh withdrawal state after this one closes.
        ReadRefreshManager.getInstance().notifyRefresh(WITHDRAW_REFRESH);
        super.onDestroy();
    }

    private void releaseLoginHandler() {
    }

    private void releaseSignHandler() {
    }

    private void releaseShareHandler() {
    }

    private void releaseCoinHandler() {
    }
    /**
     * A single final instance, so the removeCallbacks call in dismissCalendarPopup matches the
     * task posted in onPermissionEvent.
     */
    private final Runnable calendarPopupRunnable = this::showCalendarPermissionPopup;

    /**
     * Any change in cash dialog info reloads the treasure box task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(CashDlgInfoChangeEvent cdEvent){
        loadTreasureBoxTask();
    }

    /**
     * Handles the calendar permission result; the explanation popup is dismissed for every request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismissed first, so the popup never outlives the system dialog.
        dismissCalendarPopup();
        if (requestCode == 1024) {
            // Only the first grant result is checked, which corresponds to write calendar, the
            // first permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventTracker.getInstance().trackEvent("64-1-3", "click", new HashMap<>());
                if (calendarEvent != null) {
                    addCalendarReminder(this, calendarEvent.content, calendarEvent.count);
                } else {
                    // Without a stored event, the default title is used and -1 is passed as the
                    // count.
                    addCalendarReminder(this, null, -1);
                }
            } else {
                onPermissionDenied();
            }
        }
    }
}
