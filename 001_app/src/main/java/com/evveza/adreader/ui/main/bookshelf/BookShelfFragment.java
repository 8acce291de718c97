/*
 * Hosts the bookshelf screen: a top bar, a pager with a shelf page and (unless the builtin type is
 * 2) a reading-history page, a floating entry icon, a bottom ad slot and a pop-up menu.
 * onViewCreated reads the arguments written by newInstance, wires the bar and builds the pages
 * through initPages. It then requests builtin books and a default book to open, or pulls shelf
 * books when the user session is ready. Child pages report edits, logins and refreshes back
 * through the listener methods here, and this class switches the top bar between normal and edit
 * layouts and re-evaluates the bottom ad. BookShelfManager is set up in onAttach and released in
 * onDetach, and the EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.CloudyBookShelfActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.main.bookshelf.item.BookShelfItemFragment;
import com.evveza.adreader.ui.main.bookshelf.item.BookShelfReadHistoryItemFragment;
import com.evveza.adreader.ui.permission.MultiSDCardTemp;
import com.evveza.adreader.ui.permission.PermissionDialog;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYLinearLayout;
import com.evveza.adreader.view.nightview.NightConstraintLayout;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.ui.base.BaseXFragment;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.manager2.AdManager;
import ad.reward.RewardVerifyListener;
import ad.data.AdSession;
import app.ad.floating.TabAdHandle;
import app.reader.ad.ReaderState;
import reader.app.main.logic.common.EventTracker;
import reader.app.main.logic.common.UserSession;
import app.download.book.task.DownloadBookManager;
import reader.app.main.logic.event.LoginEvent;
import reader.app.main.logic.event.ShelfItemEvent;
import reader.app.main.logic.report.DailyReporter;
import reader.app.main.logic.report.ListenStatReporter;
import reader.app.main.logic.report.SearchReporter;
import reader.app.main.logic.shelf.BookDownloadServiceManager;
import reader.app.main.logic.shelf.BookShelfManager;
import app.reader.contract.RefreshListener;
import app.reader.contract.ViewLifecycle;
import app.reader.shelf.ShelfEditCallback;
import app.bookstore.ui.indicator.ScaleTitleView;
import app.reader.exchange.ReadSettingManager;
import reader.app.main.ui.sign.config.SignConfig;
import app.core.JsonUtil;
import app.core.VendorChecker;
import reader.app.main.util.config.AdSwitchManager;
import reader.app.main.util.config.CashSignManager;
import app.core.image.ImageLoader;
import app.pager.indicator.ViewPagerBinder;
import reader.app.state.AppState;

public class BookShelfFragment extends YYBasePageFragment implements
        BookShelfItemFragment.BookShelfItemListener, View.OnClickListener {
    public static final String TAG = "BookShelfFragment";
    /**
     * Request code shared by both launches of LocalTxtActivity; onActivityResult forwards a result
     * only when it carries this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_LOCAL_TXT = 31;
    /**
     * Bottom space given to the shelf list outside edit mode. onManageClick widens it to 80 while
     * editing, and each edit exit path sets it back to this value.
     */
    public static final int BOTTOM_SPACE_DEFAULT = 32;

    /**
     * Static, so code outside this fragment can ask the pager to return to the shelf tab.
     * onHiddenChanged consumes and clears it the next time this fragment is unhidden while a pager
     * exists.
     */
    public static boolean needBackToShelf;
    /**
     * One-shot request checked and cleared in onResume; when it is set and the session allows it,
     * the cloud shelf activity is opened once.
     */
    public boolean checkCloudyShelf = false;

    private TextView editDoneText;
    private TextView historyCenterText;
    private TextView historyLeftText;
    private ConstraintLayout topBarRightLayout;
    private YYImageView searchButton;//搜索
    private TextView searchButtonText;
    private YYImageView moreButton;//更多弹窗
    private TextView moreButtonText;
    private YYImageView cloudShelfButton;//云书架

    private TextView cloudShelfText;
    private boolean pageFlag;
    /**
     * Set by a title click just before the page changes, so onPageSelected can tell a click from a
     * swipe; the next onPageSelected resets it.
     */
    private boolean tabClicked = false;
    private YYLinearLayout gameMenuItem;

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;

    /**
     * True once the floating icon image has been loaded and its group made visible. It keeps
     * showFloatingIcon from reloading the image, and it lets showBottomAd go on when a shelf entry
     * config exists.
     */
    private boolean floatingIconShown;

    /**
     * Set when the user taps the close button; after that showFloatingIcon returns early for the
     * rest of this fragment instance's life.
     */
    private boolean floatingIconClosed;
    private String[] tabTitles;
    private MagicIndicator magicIndicator;
    private AutoViewPager viewPager;

    private CommonNavigatorAdapter navigatorAdapter = null;
    /**
     * Index of the selected page: 0 for the shelf and 1 for reading history. onPageSelected keeps
     * it in step, and so do the methods that call setCurrentItem directly.
     */
    public int currentTab = 0;
    /**
     * Filled by getTitleView as the navigator builds each title. Its size comes from tabTitles, so
     * it must be allocated after tabTitles is chosen.
     */
    private SimplePagerTitleView[] titleViews;
    /**
     * Page fragments in pager order. initPages always adds two, but the adapter count comes from
     * tabTitles, so with a single title only the shelf page is shown.
     */
    private List<Fragment> fragments;

    // 书架
    private BookShelfItemFragment shelfItemFragment;
    //阅读历史
    private BookShelfReadHistoryItemFragment historyItemFragment;

    /**
     * Receives tab, login and recommend-dialog notifications. showEditTopBar and showNormalTopBar
     * call it without a null check, so it must be set before the top bar switches modes.
     */
    public BookShelfListener shelfListener;
    /**
     * Builtin book fields come from the arguments in onViewCreated. They go to the shelf page and
     * to the default-open request, and the first successful default open clears them.
     */
    private String builtinBookId;
    private String builtinBookName;
    private String builtinChapterId;
    private int builtinType;
    /**
     * Passed to the shelf page in initPages, so it should be set before the view is created. The
     * default-open flow sends onReady and onDestroy to it.
     */
    public ViewLifecycle viewLifecycle;
    //阅读时长跳转链接
    private String readTimeJumpUrl;
    /**
     * Lets onResume skip the shelf show report on the first resume only.
     */
    private boolean resumedOnce;
    /**
     * Tip shown while the storage permission dialog is up; dismissPermissionTip closes it and
     * clears the reference.
     */
    private PopupWindow permissionPopup;

    /**
     * Looked up in showBottomAd the first time the bottom ad handle is created. It stays null
     * before then, and until that point adjustBottomAdMargin does nothing.
     */
    public FrameLayout bottomAdContainer;
    private TextView readTimeLeftText, readTimeText, readTimeRightText;

    public BookShelfFragment() {
    }


    /**
     * 记录书架展示日志
     */
    private void reportShelfShow() {
        {
            // Both reports use the same map, with type switched from 1 to 2, so one call records a
            // show for each of the two tabs.
            HashMap<String, String> bParams = new HashMap<>();
            bParams.put("type", "1");
            EventTracker.getInstance().report("20-21-1", "show", EventTracker.getInstance().buildParams(0, "20", bParams));
            bParams.put("type", "2");
            EventTracker.getInstance().report("20-21-1", "show", EventTracker.getInstance().buildParams(0, "20", bParams));
        }
        {
            EventTracker.getInstance().report("30-2-1", "show", new HashMap<>());
        }
    }

    /**
     * Packs the builtin book name, ids and type into the arguments under the keys that
     * onViewCreated reads; a missing type later defaults to 1.
     */
    public static BookShelfFragment newInstance(String bookName, String bid, String cid, int type) {
        BookShelfFragment bookShelfFragment = new BookShelfFragment();
        Bundle args = new Bundle();
        args.putString("intent_builtin_book_name", bookName);
        args.putString("intent_builtin_book_id", bid);
        args.putString("intent_builtin_chapter_id", cid);
        args.putInt("intent_builtin_type", type);

        bookShelfFragment.setArguments(args);
        return bookShelfFragment;
    }

    @Override
    public void showMoreButton() {
        // Returns quietly if the view has not been bound yet.
        if (moreButton == null)
            return;
        // Reports with the fragment's trace. onManageClick reports the same event code on click.
        moreButton.setEventInfo("20-1-18", 0, mTrace, new HashMap<>());
        moreButton.reportEvent();
    }

    public boolean backToShelfTab() {
        // Returns true only when a switch actually happened, so a caller can tell whether anything
        // changed. With no pager yet it returns false even when not on the shelf tab.
        if (currentTab != 0) { // 书架
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
                currentTab = 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLeftText(String text) {
        if (historyLeftText != null) {
            historyLeftText.setText(text);
        }
    }

    /**
     * Synchronized on the fragment, so two calls cannot interleave the scan and the request. It
     * asks the server for builtin books when the shelf is empty or holds no local item; for
     * example, a shelf of three non-local books still triggers the request. Otherwise the pending
     * builtin flag is cleared at once, as onBuiltinLoaded would do.
     */
    private synchronized void requestBuiltinBooks() {
        boolean hasLoadBooks = false;
        List<BookShelfRenderObject> list = BookShelfManager.getInstance().getRenderObjects();
        for (BookShelfRenderObject renderObject : list) {
            if (renderObject.bookShelfItem.isLocal()) {
                hasLoadBooks = true;
                break;
            }
        }
        // Checked after the scan because the request needs an activity context. Returning here
        // leaves the pending flag as it was.
        if (getActivity() == null) {
            return;
        }
        if (BookShelfManager.getInstance().getBookCount() <= 0 || !hasLoadBooks) {
            ShelfApi.instance().getBuiltinBookNew(getActivity(), builtinBookId, UserSession.getBuiltinChannel(),
                    loaded -> onBuiltinLoaded(loaded));
        } else {
            UserSession.clearBuiltinPending();
        }
    }

    private int openRetryCount = 0;

    /**
     * Each failure raises openRetryCount and schedules another call after 3 seconds while the
     * count is at most 3. Trace: attempts run with counts 0, 1, 2 and 3; the fourth failure makes
     * the count 4 and stops, so at most four requests go out. The count is a field and is sent
     * with each request.
     */
    private void requestDefaultOpenBook() {
        if (getActivity() == null) {
            return;
        }
        EventTracker.getInstance().recordOpenRetry(openRetryCount);
        ShelfApi.instance().getDefaultOpenBook(getActivity(),
                builtinBookId, builtinChapterId, UserSession.getBuiltinChannel(), openRetryCount, new ShelfApi.OnBookListener() {
            @Override
            public void onOpenFail(int errCode, String msg) {
                openRetryCount++;
                if (openRetryCount <= 3) {
                    // Retries through the shared handler's UI-thread post, calling
                    // requestDefaultOpenBook again with the updated count.
                    YYHandler.getInstance().runOnUiDelayed(() -> retryDefault(), 3000);
                }
            }

            @Override
            public void openBook(int bid) {
                // ReaderState.isAdEnabled works as a one-time latch. Only an openBook that finds
                // it false opens the reader, after it clears the builtin fields and ends the view
                // lifecycle.
                if (!ReaderState.isAdEnabled) {
                    ReaderState.isAdEnabled = true;

                    builtinBookName = "";
                    builtinBookId = "";
                    builtinChapterId = "";
                    if (viewLifecycle != null) {
                        viewLifecycle.onDestroy();
                    }
                    startRead(bid, mTrace, true);
                } else {
                    // notifyLifecycleReady checks the flag itself before calling onReady.
                    notifyLifecycleReady();
                }
            }

            private void retryDefault() {
                requestDefaultOpenBook();
            }
        });
    }

    /**
     * 通道书获取请求结束时, 回调此方法
     */
    private void onBuiltinLoaded(boolean isLoaded) {
        // The pending flag is cleared on both success and failure, so callers do not wait on a
        // finished request.
        UserSession.clearBuiltinPending();
        if (!isLoaded) {
            return;
        }
        // Local data is refreshed first, so the shelf page's refreshData below reads the new
        // builtin books.
        BookShelfManager.getInstance().refreshLocal();
        // Hiding the hint touches views, so the work is posted to the UI thread.
        YYHandler.getInstance().runOnUi(() -> hideHintView());
        notifyLifecycleReady();
        if (shelfItemFragment != null) {
            shelfItemFragment.refreshData();//刷新通道书
            shelfItemFragment.notifyDataChanged();
            shelfItemFragment.setLoadingVisible(false);
        }
    }

    private void initFloatingIcon() {
        // Binds the icon and its close button with their event info. The icon group becomes
        // visible only later, in showFloatingIcon.
        floatingIconGroup = mRootView.findViewById(R.id.book_shelf_floating_icon_group);

        floatingIcon = mRootView.findViewById(R.id.book_shelf_floating_icon);
        floatingIcon.setEventInfo("30-7-1", 0, "", new HashMap<>());
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView close = mRootView.findViewById(R.id.book_shelf_floating_close);
        close.setEventInfo("30-7-2", 0, "", new HashMap<>());
        close.setOnClickListener((view1) -> onFloatingCloseClick(close, view1));
    }

    private void showFloatingIcon() {
        // Returns early while hidden, without a shelf entry config, without an activity, or after
        // the user closed the icon.
        if (isHidden()) {
            return;
        }

        if (AdSwitchManager.getInstance().shelfConfig == null) {
            return;
        }

        if (AdSwitchManager.getInstance().shelfConfig.entry == null) {
            return;
        }

        if (getActivity() == null || floatingIconClosed) {
            return;
        }

        // The show event is reported on every call that passes the checks, but the image is loaded
        // only the first time.
        floatingIcon.reportShow();
        // Entry type 1 also gets an extra show event with pos 1; for this type the click handler
        // opens no link.
        if (AdSwitchManager.getInstance().shelfConfig.entry.type == 1) {
            HashMap<String, String> bParams = new HashMap<>();
            bParams.put("pos", "1");
            EventTracker.getInstance().report("30-12-2", "show", EventTracker.getInstance().buildParams(0, "", bParams));
        }

        if (!floatingIconShown) {
            ImageLoader.display(getActivity(), AdSwitchManager.getInstance().shelfConfig.entry.imageUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            floatingIconShown = true;
        }
    }

    private void onFloatingIconClick(View view) {
        // Repeats the config checks from showFloatingIcon, because the config read at click time
        // may differ from the one used when the icon was shown.
        if (getActivity() != null && AdSwitchManager.getInstance().shelfConfig != null
                && AdSwitchManager.getInstance().shelfConfig.entry != null) {
            // reportEvent returns the trace that is passed to openUrl, so the opened page is tied
            // to this click.
            String trace = floatingIcon.reportEvent();
            SignConfig.Entry entry = AdSwitchManager.getInstance().shelfConfig.entry;
            if (entry.type != 1) {
                JsonUtil.openUrl(getActivity(), entry.linkUrl, "", trace);
            }
        }
    }

    private void onFloatingCloseClick(YYImageView close, View view) {
        // Marks the icon closed so showFloatingIcon will not bring it back. Hiding the group also
        // lets showBottomAd show the bottom ad on its next run.
        floatingIconClosed = true;
        close.reportEvent();
        floatingIconGroup.setVisibility(View.GONE);
    }

    private void hideHintView() {
        if (shelfItemFragment != null && shelfItemFragment.hintView != null) {
            shelfItemFragment.hintView.setVisibility(View.GONE);
        }
    }

    private void openReadHistory(String trace) {
        // Returns without an activity and drops fast double taps. An empty trace, as passed by the
        // text click and by the login event, is replaced with one built from the fragment trace
        // and the cloud shelf event code.
        if (getActivity() == null) {
            return;
        }
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (TextUtils.isEmpty(trace)) {
            trace = EventTracker.getInstance().buildTrace(mTrace, "20-1-13", "0");
        }
        ListenStatReporter.reportEvent(getActivity(), "home", "click", 0, "");

        Intent intent = new Intent(getActivity(), ReadHistoryActivity.class);
        intent.putExtra("tabIsHide", false);
        intent.putExtra("trace", trace);
        getActivity().startActivity(intent);
    }


    /**
     * Kept as one final instance so that dismissPermissionTip can cancel the exact runnable posted
     * in onImportLocalBookClick.
     */
    private final Runnable showPermissionTipRunnable = () -> showPermissionTip();

    private void showPermissionTip() {
        if (getActivity() == null) {
            return;
        }
        // Popup width is the screen width minus 40dp; for example, a 1080px screen at density 3
        // gives 1080 − 120 = 960px.
        permissionPopup = new PopupWindow(View.inflate(getActivity(),
                R.layout.pop_layput_permission, null),
                Util.Size.getScreenWidth() - Util.Size.dp2px(40),
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                true);
        permissionPopup.setBackgroundDrawable(new ColorDrawable(0));
        permissionPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
        permissionPopup.setFocusable(true);
        permissionPopup.setOutsideTouchable(false);
        // Anchored below the more-menu text, 20dp lower and aligned to its end edge.
        permissionPopup.showAsDropDown(moreButtonText, 0, Util.Size.dp2px(20), Gravity.END);
    }

    /**
     * The shelf page calls this and onEditCancel when editing starts or is cancelled; only the top
     * bar changes here.
     */
    @Override
    public void onEditStart() {
        showEditTopBar();
    }

    @Override
    public void onEditCancel() {
        showNormalTopBar();
    }

    /**
     * 记录编辑状态
     */
    @Override
    public void onEditExit() {
        // Reports the edit-done event, then leaves edit mode the same way the done button does.
        EventTracker.getInstance().report("20-16-1", "click", new HashMap<>()); //编辑完成
        exitEditMode();
        setItemBottomSpace(BOTTOM_SPACE_DEFAULT);
        //处理列表的编辑状态及刷新
        if (currentTab == 1) {
            // 阅读历史
            if (historyItemFragment != null) {
                historyItemFragment.exitEditMode();
            }
        }
    }

    private void showEditTopBar() {

        // The listener gets 8 while editing and 0 when back to normal; the listener decides what
        // those values mean.
        shelfListener.onTabSelected(8);
        topBarRightLayout.setVisibility(View.GONE);
        editDoneText.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        // Swiping is turned off, so the page being edited stays in place until editing ends.
        viewPager.setScrollable(false);
        // On the history tab, the centre and left texts of the history edit bar appear as well.
        if (currentTab == 1) { // 阅读历史
            historyCenterText.setVisibility(View.VISIBLE);
            historyLeftText.setVisibility(View.VISIBLE);
        }
    }

    public void exitEditMode() {
        // Edit bar state changes only when the shelf page has built its edit bar. The bottom ad
        // margin goes back to 12dp.
        if (shelfItemFragment != null && shelfItemFragment.editBar != null) {
            shelfItemFragment.editBar.setVisibility(View.GONE);
            shelfItemFragment.setEditMode(false);
            adjustBottomAdMargin(false);
        }
        // App-wide flag; it is cleared even when the shelf page is missing.
        EvveZaApplication.isEditMenuShow = false;
        if (shelfItemFragment != null) {
            shelfItemFragment.clearSelection();
        }

        setItemBottomSpace(BOTTOM_SPACE_DEFAULT);
        if (currentTab == 1) {
            if (historyItemFragment != null) {
                historyItemFragment.exitEditMode();
            }
        }
        showNormalTopBar();
    }

    /**
     * 设置书架列表底部留白
     */
    private void setItemBottomSpace(int mode) {
        if (shelfItemFragment != null) {
            shelfItemFragment.setItemBottomSpace(mode);
        }
    }

    private void showNormalTopBar() {
        // Search and more buttons come back only on the shelf tab. This matches onPageSelected,
        // which hides them on the history tab.
        shelfListener.onTabSelected(0);
        editDoneText.setVisibility(View.GONE);
        topBarRightLayout.setVisibility(View.VISIBLE);
        if (currentTab == 0) { // 书架
            searchButton.setVisibility(View.VISIBLE);//搜索
            moreButton.setVisibility(View.VISIBLE);//更多
        }
        viewPager.setScrollable(true);
        if (currentTab == 1) { // 阅读历史
            historyCenterText.setVisibility(View.GONE);
            historyLeftText.setVisibility(View.GONE);
        }
    }

    private void boldTitle(int index) {
        // Only bolds the chosen title. The adapter check keeps it from running before initPages
        // has built the navigator.
        if (navigatorAdapter != null) {
            titleViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void pullBooks() {
        if (getActivity() == null) {
            return;
        }
        // Local shelf data is cleared before the pull request is issued.
        BookShelfManager.getInstance().clearData();
        ShelfApi.instance().getPullBook(getActivity(), getShelfBookIds(), new ShelfApi.OnBookListener() {
            @Override
            public void onOpenFail(int errCode, String msg) {
                HashMap<String, String> params = new HashMap<>();
                params.put("errorCode", String.valueOf(errCode));
                params.put("errorMsg", msg);
                EventTracker.getInstance().report("20-3-1", "show", EventTracker.getInstance().buildParams(0, "", params));
            }

            @Override
            public void openBook(int bid) {
                // Same one-time latch as in requestDefaultOpenBook. Success is reported as error
                // code 0 with the book id, and then the reader opens with a trace built from that
                // id.
                if (!ReaderState.isAdEnabled) {
                    ReaderState.isAdEnabled = true;

                    HashMap<String, String> params = new HashMap<>();
                    params.put("errorCode", String.valueOf(0));
                    params.put("errorMsg", "");
                    EventTracker.getInstance().report("20-3-1", "show", EventTracker.getInstance().buildParams(bid, "", params));

                    String trace = EventTracker.getInstance().buildTrace("20", "20-3-1", "" + bid);
                    startRead(bid, trace, true);
                }
            }
        });

        // VIP info is fetched alongside the pull, with no callback.
        UserApi.instance().getUserVipInfo(getActivity(), 0, null);
    }

    public List<Integer> getShelfBookIds() {
        // Ids follow the shelf manager's render order; an empty shelf gives an empty list.
        List<Integer> ids = new ArrayList<>();
        List<BookShelfRenderObject> list = BookShelfManager.getInstance().getRenderObjects();
        for (BookShelfRenderObject renderObject : list) {
            ids.add(renderObject.bookShelfItem.getBookId());
        }
        return ids;
    }

    /**
     * 打开阅读器
     */
    public void startRead(int bookId, String trace, boolean second) {
        // Opens with no temp-book flag and no open animation.
        startReadActivity(bookId, trace, second, false, false);
    }

    /**
     * 打开阅读器
     */
    public void startReadActivity(int bookId, String trace, boolean second, boolean tempBook, boolean isOpenBookAnim) {
        // Nothing opens when the vendor check blocks or when the fragment has no activity.
        if (VendorChecker.isBlocked()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Optional flags are added as strings and only when set. For example, startRead(42, t,
        // true) yields keyBookId 42, keyIsTmpBookTrace t and keyAutoOpenBook TRUE.
        Map<String, Object> params = new HashMap<>();
        params.put("keyBookId", bookId);
        params.put("keyIsTmpBookTrace", trace);
        if (isOpenBookAnim)
            params.put("keyOpenBookAnim", "true");
        if (tempBook) {
            params.put("keyIsTmpBook", "true");
        }
        if (second) {
            params.put("keyAutoOpenBook", "TRUE");
        }

        JsonUtil.startActivity(getActivity(), ReadActivity.class, params);
    }

    public void enterEditMode() {
        // Enters only when the edit bar exists and is not already visible, so repeated menu taps
        // do not prepare editing twice.
        if (shelfItemFragment != null && shelfItemFragment.editBar != null
                && shelfItemFragment.editBar.getVisibility() != View.VISIBLE) {
            shelfItemFragment.prepareEdit();
            EvveZaApplication.isEditMenuShow = true;
            showEditTopBar();
        }
    }

    /**
     * 初始化页面列表
     */
    public void initPages() {
        //创建书架fragment
        shelfItemFragment = BookShelfItemFragment.newInstance(builtinBookName, builtinBookId, builtinChapterId, builtinType);
        // Both children share refreshListener, so a refresh in either page runs showBottomAd
        // again.
        shelfItemFragment.setViewLifecycle(viewLifecycle);
        shelfItemFragment.setRefreshListener(refreshListener);
        // The shelf page's own edit start and end only move the bottom ad margin: 60dp while
        // editing and 12dp otherwise.
        shelfItemFragment.setEditCallback(new ShelfEditCallback() {

            @Override
            public void onEditStart() {
                adjustBottomAdMargin(true);
            }

            @Override
            public void onEditEnd() {
                adjustBottomAdMargin(false);
            }
        });
        shelfItemFragment.setLoginListener(this);
        // The order of the adds is the pager order: index 0 is the shelf and index 1 is history.
        fragments.add(shelfItemFragment);

        //创建阅读历史fragment
        historyItemFragment = BookShelfReadHistoryItemFragment.newInstance();
        historyItemFragment.setRefreshListener(refreshListener);
        historyItemFragment.setLoginListener(this);
        fragments.add(historyItemFragment);

        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One title or two, depending on the builtin type chosen in onViewCreated.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    @SuppressLint("DrawAllocation")
                    public void onDraw(Canvas canvas) {
                        try {
                            // Reads two private fields of the indicator by reflection, casts them
                            // to RectF and Paint, and fills the rounded rect with a gradient
                            // shader that runs from its left-top to its right-bottom. If either
                            // field is null, the base drawing is used; on a reflection failure the
                            // stack trace is printed. The base onDraw also runs after the try
                            // block in every case.
                            Field rectField = LinePagerIndicator.class.getDeclaredField("p");
                            rectField.setAccessible(true);
                            Field paintField = LinePagerIndicator.class.getDeclaredField("m");
                            paintField.setAccessible(true);
                            RectF indicatorRect = (RectF) rectField.get(this);
                            Paint paint = (Paint) paintField.get(this);
                            if (indicatorRect != null && paint != null) {
                                paint.setShader(new LinearGradient(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom,
                                        new int[]{Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff")}, null, Shader.TileMode.CLAMP));
                                canvas.drawRoundRect(indicatorRect, getRoundRadius(), getRoundRadius(), paint);
                            } else {
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        super.onDraw(canvas);
                    }
                };
                // MODE_EXACTLY keeps the line at the fixed 16dp width instead of the title width.
                // A height of 4dp with 2dp corner radius makes its ends fully round.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(5);
                indicator.setLineWidth(JsonUtil.dpToPx(16));
                indicator.setLineHeight(JsonUtil.dpToPx(4));
                indicator.setRoundRadius(JsonUtil.dpToPx(2));
                // An accelerating start and a decelerating end shape how the line's two edges move
                // while it slides between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTitleView(context, 0.8f);
                simplePagerTitleView.setNormalColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_FDEFEE));
                simplePagerTitleView.setSelectedColor(EvveZaApplication.getContext().getResources().getColor(R.color.color_white));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                //间隔
                int padding = UIUtil.dip2px(context, 8d);
                // 8dp of side padding and half that at the bottom; at density 3 that is 24px on
                // each side and 12px below.
                simplePagerTitleView.setPadding(padding, 0, padding, padding / 2);
                //点击
                simplePagerTitleView.setOnClickListener(view -> {
                    // Ignores fast double taps, taps on the current title, and any tap while
                    // interceptTabClick is set.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (index == currentTab || interceptTabClick) {
                        return;
                    }
                    // The flag is set just before the page change so that the onPageSelected
                    // following a click skips its swipe-only show report.
                    tabClicked = true;
                    viewPager.setCurrentItem(index);
                    HashMap<String, String> bParams = new HashMap<>();
                    // Type is the 1-based tab index, so the history tab reports 2.
                    bParams.put("type", "" + (index + 1));
                    EventTracker.getInstance().report("20-21-1", "click", EventTracker.getInstance().buildParams(0, "20", bParams));
                });
                // Stored so boldTitle can reach the view by index.
                titleViews[index] = simplePagerTitleView;
                return simplePagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their natural width instead of sharing the navigator
        // width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        BookShelfPagerAdapter adapter = new BookShelfPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is updated first, so the code below and later tab checks see the new
                // page.
                currentTab = position;
                boldTitle(position);
                if (position == 0) {
                    searchButton.setVisibility(View.VISIBLE);//搜索
                    moreButton.setVisibility(View.VISIBLE);//更多

                    // A click has already reported its own event, so only a swipe reports a show
                    // here; the flag is consumed either way.
                    if (tabClicked) {
                        tabClicked = false;
                    } else {
                        HashMap<String, String> showParams = new HashMap<>();
                        showParams.put("type", "1");
                        EventTracker.getInstance().report("20-23-1", "show", EventTracker.getInstance().buildParams(0, "20", showParams));
                    }
                } else {
                    searchButton.setVisibility(View.GONE);//搜索
                    moreButton.setVisibility(View.GONE);//更多
                    if (tabClicked) {
                        tabClicked = false;
                    } else {
                        HashMap<String, String> showParams = new HashMap<>();
                        showParams.put("type", "2");
                        EventTracker.getInstance().report("20-23-1", "show", EventTracker.getInstance().buildParams(0, "20", showParams));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binds indicator and pager so that scrolling one moves the other.
        ViewPagerBinder.bind(magicIndicator, viewPager);
        boldTitle(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {

        // The three read-time views share one handler. Without a jump URL, or when the app's
        // running mode is 4, taps do nothing.
        switch (v.getId()) {
            case R.id.top_bar_book_shelf_left:
            case R.id.top_bar_book_shelf_read_time:
            case R.id.top_bar_book_shelf_right:
                if (TextUtils.isEmpty(readTimeJumpUrl) || AppState.INSTANCE.getRunningMode() == 4) return;

                EventTracker.getInstance().report("20-20-1", "click", new HashMap<>());
                String trace = EventTracker.getInstance().buildTrace("", "20-20-1", "");
                JsonUtil.openUrl(getActivity(), readTimeJumpUrl, "", trace);
                break;
            default:
                break;
        }
    }

    public class BookShelfPagerAdapter extends FragmentPagerAdapter {

        public BookShelfPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Pages come from the fragments list, so its order must match the titles.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows tabTitles, not the list size; this is how the single-title layout
            // leaves the history page out.
            return tabTitles.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Shelf data is set up on attach, so it is ready before onViewCreated issues requests;
        // onDetach releases it.
        BookShelfManager.getInstance().init();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Fragment trace used by the click events set up below.
        mTrace = "20";
        Bundle bundle = getArguments();
        if (bundle != null) {
            builtinBookName = bundle.getString("intent_builtin_book_name");
            builtinBookId = bundle.getString("intent_builtin_book_id");
            builtinChapterId = bundle.getString("intent_builtin_chapter_id");
            // Type defaults to 1 when the arguments lack it; any value other than 2 gets the
            // two-tab layout.
            builtinType = bundle.getInt("intent_builtin_type", 1);
        }

        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while it has a view.
        EventBus.getDefault().register(this);

        //------ bar --------
        topBarRightLayout = mRootView.findViewById(R.id.top_bar_right_layout);
        editDoneText = mRootView.findViewById(R.id.top_bar_right_edittext);//整体编辑
        historyCenterText = mRootView.findViewById(R.id.top_bar_centre_text);//历史编辑
        historyLeftText = mRootView.findViewById(R.id.top_bar_left_edittext);//历史删除

        editDoneText.setOnClickListener(this::onEditDoneClick);
        historyLeftText.setOnClickListener(this::onHistoryLeftClick);

        searchButton = mRootView.findViewById(R.id.top_bar_r_button);//搜索
        searchButton.setEventInfo("20-2-1", 0, mTrace, new HashMap<>());
        searchButtonText = mRootView.findViewById(R.id.top_bar_r_button_text);
        // The search button and its label behave alike but get their trace differently. The button
        // passes the text from its click callback, while the label asks the button to report and
        // uses the trace that comes back.
        searchButton.setOnClickListener((view1, text) -> onSearchClick(activity, view1, text));
        searchButtonText.setOnClickListener(view1 -> onSearchTextClick(activity, view1));

        moreButton = mRootView.findViewById(R.id.top_bar_r_more);//更多
        moreButtonText = mRootView.findViewById(R.id.top_bar_r_more_text);//更多

        moreButton.setOnClickListener((view1, text) -> onMoreClick(view1, text));
        moreButtonText.setOnClickListener(view1 -> onMoreTextClick(view1));

        cloudShelfButton = mRootView.findViewById(R.id.iv_top_yun_bookshelf);//云书架
        cloudShelfButton.setEventInfo("20-1-13", 0, mTrace, new HashMap<>());
        cloudShelfButton.setOnClickListener((view1, text) -> onCloudShelfClick(view1, text));
        cloudShelfText = mRootView.findViewById(R.id.iv_top_yun_bookshelf_text);
        cloudShelfText.setOnClickListener(view1 -> onCloudShelfTextClick(view1));

        //-------- magic tab --------
        magicIndicator = mRootView.findViewById(R.id.magic_indicator);
        //------ 阅读时长 --------
        readTimeText = mRootView.findViewById(R.id.top_bar_book_shelf_read_time);
        readTimeLeftText = mRootView.findViewById(R.id.top_bar_book_shelf_left);
        readTimeRightText = mRootView.findViewById(R.id.top_bar_book_shelf_right);
        readTimeText.setOnClickListener(this);
        readTimeLeftText.setOnClickListener(this);
        readTimeRightText.setOnClickListener(this);

        // Type 2 shows the cloud shelf entry and the read-time views, with a single shelf tab and
        // no indicator. The read-time views stay visible when no sign config is loaded.
        if (builtinType == 2) {
            cloudShelfButton.setVisibility(View.VISIBLE);
            cloudShelfText.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.GONE);
            tabTitles = new String[]{"书架"};
            boolean readSignIsOpen = true;
            if (CashSignManager.getInstance().getConfig() != null) {
                readSignIsOpen = CashSignManager.getInstance().getConfig().isReadTimeShow();
            }
            readTimeText.setVisibility(readSignIsOpen ? View.VISIBLE : View.GONE);
            readTimeLeftText.setVisibility(readSignIsOpen ? View.VISIBLE : View.GONE);
            readTimeRightText.setVisibility(readSignIsOpen ? View.VISIBLE : View.GONE);

        } else {
            cloudShelfButton.setVisibility(View.GONE);
            cloudShelfText.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.VISIBLE);
            // The indicator takes half the screen width, for example 540px on a 1080px screen.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) magicIndicator.getLayoutParams();
            params.width = (int) (Util.Size.getScreenWidth() * 0.5);
            magicIndicator.setLayoutParams(params);

            tabTitles = new String[]{"书架", "阅读历史"};
            readTimeText.setVisibility(View.GONE);
            readTimeLeftText.setVisibility(View.GONE);
            readTimeRightText.setVisibility(View.GONE);
        }

        initFloatingIcon();

        //-------- viewpager --------
        viewPager = mRootView.findViewById(R.id.book_shelf_view_pager);
        // Must come after tabTitles is chosen above and before initPages, which fills both
        // collections.
        titleViews = new SimplePagerTitleView[tabTitles.length];
        fragments = new ArrayList<>();
        initPages();


        // Download services start before any book request is made.
        BookDownloadServiceManager.getInstance().init(activity);
        DownloadBookManager.getInstance().initService();

        // Before the user session is ready, the builtin shelf and the default book are requested;
        // otherwise books are pulled for the current shelf.
        if (!UserSession.isUserReady()) {
            requestBuiltinBooks();//请求通道书
            requestDefaultOpenBook();//打开默认书籍
        } else {
            pullBooks();
        }
    }

    @Override
    public int getResId() {
        return R.layout.module_fragment_main_book_shelf;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * EventBus delivers this on the main thread. With type 2 a login opens the reading history
     * activity; otherwise the pager switches to the history tab and reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (builtinType == 2) {
            //云书架，登录后跳走
            openReadHistory("");
        } else {
            viewPager.setCurrentItem(1);
            currentTab = 1;
            if (historyItemFragment != null) {
                historyItemFragment.refreshHistory();
            }
        }
    }

    /**
     * Changes the container's existing layout params in place: a 60dp bottom margin in edit mode
     * and 12dp otherwise. Until showBottomAd has looked up the container, this returns without
     * effect.
     */
    private void adjustBottomAdMargin(boolean isEdit) {
        if (bottomAdContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomAdContainer.getLayoutParams();
        if (isEdit) {
            layoutParams.bottomMargin = YYUtils.dp2px(60);
        } else {
            layoutParams.bottomMargin = YYUtils.dp2px(12);
        }
    }

    /**
     * Calls onReady only while the ad flag is still false.
     */
    private void notifyLifecycleReady() {
        if (viewLifecycle != null && !ReaderState.isAdEnabled) {
            viewLifecycle.onReady();
        }
    }

    public void showMoreMenu(View anchor) {
        // Double taps are filtered per view id.
        if (ClickUtil.isFastDoubleClick(anchor.getId())) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        EventTracker.getInstance().report("20-1-14", "click", EventTracker.getInstance().buildParams(0, "20", "")); //更多弹窗展开

        // 获取布局对象
        View layout = getLayoutInflater().inflate(R.layout.book_shelf_menu_layout, null);
        NightConstraintLayout nightConstraintLayout = layout.findViewById(R.id.view_container);
        TextView menu_pop_bs_style_title = layout.findViewById(R.id.menu_pop_bs_style_title);
        View switch_mode_line = layout.findViewById(R.id.switch_mode_line);
        View game_core_line = layout.findViewById(R.id.game_core_line);
        View book_core_line = layout.findViewById(R.id.book_core_line);

        ImageView iv_game = layout.findViewById(R.id.iv_game);
        iv_game.setImageResource(R.drawable.vector_game);

        ImageView iv_manager = layout.findViewById(R.id.iv_manager);
        iv_manager.setImageResource(R.drawable.vector_manager);

        try {
            boolean night = false;
            // Night mode comes from the reading settings; a null setting means day colours.
            ReadSettingInfo setting = ReadSettingManager.getInstance().getSettings();
            if (setting != null) {
                night = setting.isNight();
            }

            switch_mode_line.setBackgroundColor(ContextCompat.getColor(switch_mode_line.getContext(), night ? R.color.color_656565 : R.color.grayLine));
            game_core_line.setBackgroundColor(ContextCompat.getColor(game_core_line.getContext(), night ? R.color.color_656565 : R.color.grayLine));
            book_core_line.setBackgroundColor(ContextCompat.getColor(game_core_line.getContext(), !night ? R.color.grayLine : R.color.color_656565));

            // Window alpha is set to fully opaque, as it is again when the menu closes.
            setWindowAlpha(1f);
            if (night) {
                nightConstraintLayout.applyNightMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PopupWindow pop = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        pop.setBackgroundDrawable(new ColorDrawable(0));

        pop.setAnimationStyle(R.style.PopupWindowAnimStyle);

        // 设置点击窗口外边窗口消失
        pop.setFocusable(true);
        // Focusable and outside-touchable, together with the background drawable set above, let a
        // tap outside close the menu.
        pop.setOutsideTouchable(true);
        //显示在下面
        pop.showAsDropDown(moreButton, 0, 0, Gravity.END);
        // Closing the menu restores the window alpha.
        pop.setOnDismissListener(() -> {
            onMenuDismiss();
        });

        gameMenuItem = layout.findViewById(R.id.menu_pop_game);//游戏中心
        //埋点
        gameMenuItem.setEventInfo("20-4-1", 0, mTrace, new HashMap<>());
        gameMenuItem.setOnClickListener((view1, s) -> onGameCenterClick(pop, view1, s));
        gameMenuItem.setVisibility(View.GONE);
        if (JsonUtil.packageName().equals("com.evveza.adreader") ||
                JsonUtil.packageName().equals("com.evveza.adreaderwp")) {
            //写死只有主包才有游戏中心
            gameMenuItem.setVisibility(View.VISIBLE);
        }
        // The game item is shown, with a show event, when sign is enabled and ads are off;
        // otherwise it is hidden.
        if (CashSignManager.getInstance().isSignEnabled() && !AdManager.getInstance().isAdEnabled()) {
            EventTracker.getInstance().report("20-1-15", "show", EventTracker.getInstance().buildParams(0, "20", ""));
            gameMenuItem.setVisibility(View.VISIBLE);
        } else {
            gameMenuItem.setVisibility(View.GONE);
        }

        YYLinearLayout menu_pop_manager = layout.findViewById(R.id.menu_pop_manager);//管理
        menu_pop_manager.setOnClickListener((view1, s) -> onManageClick(pop, view1, s));

        //切换样式
        View menu_pop_bs_style_img = layout.findViewById(R.id.menu_pop_bs_style_img);
        YYLinearLayout menu_pop_bs_style = layout.findViewById(R.id.menu_pop_bs_style);
        //切换样式埋点
        if (UserSession.getShelfStyle() == 1) {
            // Style 1 offers a switch to list mode and any other style offers grid mode, each with
            // its own click event code.
            menu_pop_bs_style_img.setBackgroundResource(R.drawable.vector_menu_list);
            menu_pop_bs_style_title.setText("切换列表模式");
            menu_pop_bs_style.setClickEventInfo("20-1-17", 0, mTrace, new HashMap<>());
        } else {
            menu_pop_bs_style_img.setBackgroundResource(R.drawable.vector_menu_gg);
            menu_pop_bs_style_title.setText("切换宫格模式");
            menu_pop_bs_style.setClickEventInfo("20-1-16", 0, mTrace, new HashMap<>());
        }
        menu_pop_bs_style.setOnClickListener((view1, s) -> onStyleSwitchClick(pop, view1, s));

        //本地TXT导入
        layout.findViewById(R.id.import_local_book).setOnClickListener(view1 -> onImportLocalBookClick(pop, view1));
    }

    private void onGameCenterClick(PopupWindow pop, View view, String s) {
        // Drops double taps, opens the game center page with its trace, records the click in the
        // session and closes the menu.
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        WebViewActivity.showWithTrace(getActivity(), "http://resource.gamecenter.example/", "gameCenter", "", "30-2-1");
        UserSession.markGameClick();
        pop.dismiss();
    }

    private void onManageClick(PopupWindow pop, View view, String s) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        // Enters edit mode and then widens the list's bottom space from the default 32 to 80; edit
        // exit restores 32.
        EventTracker.getInstance().report("20-1-18", "click", EventTracker.getInstance().buildParams(0, "20", ""));
        enterEditMode();
        pop.dismiss();
        setItemBottomSpace(80);
    }

    private void onStyleSwitchClick(PopupWindow pop, final View view, String s) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        if (shelfItemFragment != null) {
            // The shelf page switches its own layout style; the menu closes either way.
            shelfItemFragment.switchStyle();
        }

        pop.dismiss();
    }

    /**
     * 本地txt导入
     *
     * @param pop
     * @param anchor
     */
    private void onImportLocalBookClick(PopupWindow pop, View anchor) {
        // On API 30 and above, all-files access decides; below it, the READ_EXTERNAL_STORAGE grant
        // does. With access the picker opens at once. Without it, a tip popup is posted 300ms
        // later and the permission dialog is shown, and closing the dialog may still open the
        // picker.
        EventTracker.getInstance().report("60-1-1", "click", new HashMap<>()); //本地电子书导入点击埋点
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30 ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            //直接读取
            Intent intent = new Intent(anchor.getContext(), LocalTxtActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOCAL_TXT);
        } else {
            if (shelfItemFragment != null && shelfItemFragment.contentView != null) {
                // Posted on the shelf page's content view, so dismissPermissionTip can cancel it
                // if the dialog closes first.
                shelfItemFragment.contentView.postDelayed(showPermissionTipRunnable, 300);
            }

            PermissionDialog.show(new MultiSDCardTemp() {
                @Override
                public void onCancelClick() {
                    EventTracker.getInstance().report("60-4-6", "click", new HashMap<>());
                }

                @Override
                public void onConfirmShow() {
                    EventTracker.getInstance().report("60-4-4", "show", new HashMap<>());
                    if (Build.VERSION.SDK_INT >= 23) {
                        // On API 23 and above this event is reported only when the system would
                        // show a rationale; below 23 it is always reported.
                        if (BookShelfFragment.this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            EventTracker.getInstance().report("60-4-2", "click", new HashMap<>());
                        }
                    } else {
                        EventTracker.getInstance().report("60-4-2", "click", new HashMap<>());
                    }
                    DefaultKV instance = DefaultKV.getInstance(EvveZaApplication.getContext());
                    // Remembers that the confirm step was shown; the check below reads it to
                    // decide whether to report the dialog show.
                    instance.putValue("key_user_click_permission_refuse", true);
                }

                @Override
                public void onSetClick() {
                    EventTracker.getInstance().report("60-4-5", "click", new HashMap<>());
                }
            }, getChildFragmentManager()).setOnDismissListener(active -> onPermissionDialogDismiss(active));
            if (sdkInt >= 23) {
                // The show event fires when the user has never reached the confirm step, or when a
                // rationale would still be shown; below API 23 it always fires.
                boolean isRefused = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_click_permission_refuse", false);
                if (!isRefused || shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    EventTracker.getInstance().report("60-4-1", "show", new HashMap<>());
                }
            } else {
                EventTracker.getInstance().report("60-4-1", "show", new HashMap<>());
            }
        }
        // The menu closes in both branches.
        pop.dismiss();
    }

    private void onPermissionDialogDismiss(Boolean active) {
        if (getActivity() == null) {
            return;
        }
        dismissPermissionTip();
        // Boolean.TRUE.equals treats null as false, so only an explicit true opens the picker and
        // reports the event.
        if (Boolean.TRUE.equals(active)) {
            Intent intent = new Intent(getActivity(), LocalTxtActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOCAL_TXT);
            EventTracker.getInstance().report("60-4-3", "click", new HashMap<>());
        }
    }

    private void dismissPermissionTip() {
        if (shelfItemFragment != null && shelfItemFragment.contentView != null) {
            // Removes the delayed tip if it has not run yet, then closes the popup if it has.
            shelfItemFragment.contentView.removeCallbacks(showPermissionTipRunnable);
        }
        if (permissionPopup != null) {
            permissionPopup.dismiss();
            permissionPopup = null;
        }
    }

    private void onMoreClick(View view, String text) {
        // Both the icon and its label anchor the menu on the icon.
        showMoreMenu(moreButton);
    }

    private void onMoreTextClick(View view) {
        showMoreMenu(moreButton);
    }

    private void onCloudShelfClick(View view, String text) {
        // The icon passes its click text as the trace, while the label passes an empty one, so
        // openReadHistory builds a trace for it.
        openReadHistory(text);
    }

    private void onCloudShelfTextClick(View view) {
        openReadHistory("");
    }

    private void onMenuDismiss() {
        setWindowAlpha(1);
    }

    /**
     * Does nothing once detached; otherwise it writes the new alpha back into the window
     * attributes.
     */
    public void setWindowAlpha(float alpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void onEditDoneClick(View view) {
        // 整体编辑
        EventTracker.getInstance().report("20-16-1", "click", new HashMap<>());
        exitEditMode();
    }

    private void onHistoryLeftClick(View view) {
        // 历史删除
        if (historyItemFragment != null && historyLeftText != null && !TextUtils.isEmpty(historyLeftText.getText())) {
            historyItemFragment.onDeleteClick(historyLeftText.getText().toString());
        }
    }

    private void onSearchClick(Activity activity, View view, String text) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The search deep link receives the click's text as its trace argument, and a search
        // report follows.
        JsonUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", text);
        SearchReporter.reportSearch(activity, "0");
    }

    private void onSearchTextClick(Activity activity, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        JsonUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", searchButton.reportEvent());
        SearchReporter.reportSearch(activity, "0");
    }

    /**
     * While true, taps on indicator titles are ignored.
     */
    private boolean interceptTabClick = false;

    @Override
    public void onDestroyView() {
        // Guarded because onViewCreated may return before registering when no activity is
        // attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with init in onAttach; the navigator is cleared so the indicator lets go of its
        // adapter.
        BookShelfManager.getInstance().release();
        if (magicIndicator != null) {
            magicIndicator.setNavigator(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the local text picker that carry data reach the shelf page.
        if (requestCode == REQUEST_CODE_LOCAL_TXT && resultCode == Activity.RESULT_OK) {
            if (shelfItemFragment != null && data != null) {
                shelfItemFragment.handleFilePicked(data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The daily report is checked before the activity check, so it can fire even without an
        // activity.
        if (AppState.INSTANCE.isNewDay()) {
            DailyReporter.reportDaily(1);
        }
        if (getActivity() == null) {
            return;
        }
        // Consumes the cloud shelf request once, whether or not the session lets the activity
        // open.
        if (checkCloudyShelf) {
            checkCloudyShelf = false;
            if (UserSession.shouldShowCloudy()) {//显示云书架
                Intent intent = new Intent(getActivity(), CloudyBookShelfActivity.class);
                getActivity().startActivity(intent);
            }
        }
        // The floating icon and bottom ad are refreshed on every resume; the bottom ad only while
        // not hidden.
        showFloatingIcon();
        if (!isHidden()) {
            showBottomAd();
        }
        // The first resume skips the shelf show report, and each later resume reports it.
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        reportShelfShow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing; showFloatingIcon itself returns early while hidden.
        showFloatingIcon();
        if (!hidden) {
            if (AppState.INSTANCE.isNewDay()) {
                DailyReporter.reportDaily(1);
            }
            reportShelfShow();
            showBottomAd();
            // Consumes the static back-to-shelf request only when the pager exists, so a request
            // made before the view is built waits for a later unhide.
            if (needBackToShelf) {
                if (viewPager != null) {
                    needBackToShelf = false;
                    viewPager.setCurrentItem(0);
                    currentTab = 0;
                }
            }
        }

        // The same hidden state is forwarded to the shelf page through its BaseXFragment type.
        BaseXFragment fragment = shelfItemFragment;
        if (fragment != null) {
            fragment.onHiddenChanged(hidden);
        }
    }

    /**
     * 设置推荐弹窗
     *
     * @param bean
     */
    @Override
    public void showRecommendDialog(BookShelfRecommend._$6Bean.ListBeanXXXX bean) {
        // Passed up only when a listener is set; otherwise it is dropped.
        if (shelfListener != null) {
            shelfListener.onRecommendDialog(bean);
        }
    }

    @Override
    public void onDailyReadAgeChanged(int currReadTime, String roadReward) {
        // Stores the URL that the read-time taps in onClick open, and shows the current count as
        // text.
        readTimeJumpUrl = roadReward;
        if (readTimeText != null) {
            readTimeText.setText(String.valueOf(currReadTime));
        }
    }

    @Override
    public void userLoginEvent(String source) {
        if (shelfListener != null) {
            shelfListener.onUserLogin(source);
        }
    }

    /**
     * Implemented by the host; from this class, onTabSelected receives 8 in edit mode and 0
     * otherwise.
     */
    public interface BookShelfListener {
        void onTabSelected(int position);

        void onUserLogin(String userId);

        void onRecommendDialog(BookShelfRecommend._$6Bean.ListBeanXXXX bean);
    }

    /**
     * Must be called before initPages so the shelf page gets the same lifecycle object.
     */
    public void setViewLifecycle(ViewLifecycle vl) {
        viewLifecycle = vl;
    }

    /**
     * This method and the two below forward to the shelf page and do nothing before it exists.
     */
    public void reloadShelf() {
        if (shelfItemFragment != null) {
            shelfItemFragment.reloadItems();
        }
    }

    public void onShelfItemEvent(ShelfItemEvent event) {
        if (shelfItemFragment != null) {
            shelfItemFragment.onShelfItemEvent(event);
        }
    }

    public void refreshShelf() {
        if (shelfItemFragment != null) {
            shelfItemFragment.refreshList();
        }
    }

    public void setBookShelfListener(BookShelfListener bookShelfListener) {
        shelfListener = bookShelfListener;
    }

    /**
     * Created on the first showBottomAd call that passes its checks, and reused after that.
     */
    public TabAdHandle bottomAdHandle = null;

    private void showBottomAd() {
        // With a shelf entry config, nothing happens until the floating icon has been shown once.
        // Trace: if the entry is present and the icon was never shown, this returns. If the icon
        // was shown and is still visible, the code reaches the check below and hides the ad. After
        // the user closes the icon, the group is gone and the ad is attached.
        if (AdSwitchManager.getInstance().shelfConfig != null && AdSwitchManager.getInstance().shelfConfig.entry != null) {
            if (!floatingIconShown) {
                return;
            }
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (bottomAdHandle == null) {
            bottomAdContainer = mRootView.findViewById(R.id.fragment_shelf_bottom_icon_ad);
            bottomAdHandle = new TabAdHandle(1);
            bottomAdHandle.setHandleListener(new RewardVerifyListener() {
                @Override
                public ViewGroup getContainer() {
                    return bottomAdContainer;
                }

                @Override
                public boolean isRewardValid() {
                    // Rewards count only while this fragment is shown, visible and not paused.
                    return !isHidden() && isVisible() && !isPause;
                }

                @Override
                public void onAdExposed() {
                }

                @Override
                public void onRewardReady() {
                }

                @Override
                public void onReward() {
                }

                @Override
                public void onAdClose() {
                    // Closing clears the container's views but does not hide it.
                    bottomAdContainer.removeAllViews();
                }

                @Override
                public void onAdDismiss() {
                    // After dismissal, the container is hidden when the floating icon group is
                    // visible or ads are hidden for the user.
                    if (floatingIconGroup.getVisibility() == View.VISIBLE || UserSession.isAdHidden()) {
                        bottomAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded(AdSession response) {
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }

        // The ad is attached only when the icon group is not visible and ads are not hidden for
        // the user; otherwise the container is hidden.
        if (floatingIconGroup.getVisibility() != View.VISIBLE && !UserSession.isAdHidden()) {
            bottomAdContainer.setVisibility(View.VISIBLE);
            bottomAdHandle.attachActivity(activity);
        } else {
            bottomAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Given to both child pages, so their refreshes run showBottomAd again.
     */
    public RefreshListener refreshListener = () -> showBottomAd();
}
