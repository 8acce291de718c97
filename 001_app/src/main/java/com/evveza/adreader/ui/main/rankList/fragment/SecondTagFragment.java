/*
 * Shows a rank page with a vertical column of radio-button tabs on the left and a child fragment
 * container on the right, holding one InnerRankListFragment per tab. The host passes the tab items
 * in through setRankListInfo, and onLazyLoad then builds the tabs, creates the page fragments once
 * and puts the preselected page into the container. Tab clicks swap the child fragment through
 * changeSelectedFragment, restyle the tabs and move the red indicator bar, whose offset comes from
 * selectedId and the scroll position that onScrollChange also keeps. Show and click events go to
 * EventTracker with the analytics parameter built in onCreate from the fragment arguments.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.fragment.bookVault.BookVaultPageClassifyFragment;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.reader.main.stat.tracker.EventTracker;
import app.reader.rank.model.RankConfigBean;
import app.reader.rank.model.RankTabBean;
import app.core.VendorChecker;
import app.reader.dialog.ProgressDialog;

/**
 * Registered as the left column's scroll listener so the indicator bar follows the column while it
 * scrolls.
 */
public class SecondTagFragment extends BasePageFragment implements NestedScrollView.OnScrollChangeListener {

    /**
     * Set in onAttach and used as the Context for tab buttons, dp conversion and the retry dialog;
     * it stays null before attach.
     */
    private BaseActivity activity;

    /**
     * Kept across view recreation so that onCreateView hands back the same tree instead of
     * inflating again.
     */
    private View rootView;
    private FrameLayout containerLayout;
    private NestedScrollView scrollView;
    public RadioGroup radioGroup;
    /**
     * Index-parallel to rankListBeans: the button at index x shows title x and has view id x.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    // 左侧竖向红色条
    private View redLine;

    private TextView actionIntroView;

    private ProgressDialog progressDialog = null;
    private boolean pendingLoad = false;
    /**
     * Set by showProgressDialog and cleared by closeProgressDlg, so a second dialog is not created
     * while one is pending.
     */
    private boolean progressShowing = false;

    // 左侧列表
    private List<RankConfigBean.RankTopNavBean.RankTopNavItem> rankListBeans;// 左侧标题列表内容
    private RelativeLayout noNetLayout;
    private TextView noNetErrorView;

    /**
     * Gates show events both in setFragmentListInfo and in setExposureEnabled.
     */
    private boolean exposureValid = false;// 有效的曝光
    private boolean notCategoryTab = false;// 在页面标签切换时区分非分类页

    private String analyticsParam;

    /**
     * Stays -1 until onCreate reads the arguments; it is also saved and restored with the instance
     * state.
     */
    private int channelId = -1;
    private int classify;
    private RankTabBean rankListObject;

    /**
     * Fragment Page Item容器
     */
    private List<BasePageFragment> pageFragments = new ArrayList<>();
    // 当前显示Fragment Page Item的索引
    private int selectedId = 0, scrollValue = 0;
    /**
     * Becomes true after the first pass with a non-empty list, so later lazy loads only resend
     * show events and never add duplicate page fragments.
     */
    private boolean isAlreadyInstantiateItem = false;

    /**
     * SecondTagFragment页面实例化
     */
    public static SecondTagFragment newInstance(int classifyId, String sourceId, int tapType) {
        // These keys are read back in onCreate.
        Bundle args = new Bundle();
        args.putInt("classifyID", classifyId);
        args.putInt("tap_type", tapType);
        args.putString("sourceId", sourceId);
        SecondTagFragment fragment = new SecondTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt("classifyID");
            String sourceId = args.getString("sourceId");
            int tapType = args.getInt("tap_type");

            // An anonymous HashMap subclass whose initializer adds the single "type" entry, with
            // tapType turned into a string.
            HashMap<String, String> map = new HashMap<String, String>(){{
                put("type", tapType + "");
            }};
            // Left null when there are no arguments, in which case show events are skipped; click
            // events still pass it.
            analyticsParam = EventTracker.getInstance().buildAnalyticsParam(sourceId,
                    "44-1-3", channelId + "", map);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 复用根视图
        if (rootView != null) {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned.
            ViewGroup tmp = (ViewGroup) rootView.getParent();
            if (tmp != null) {
                tmp.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.rank_list_fragment_item, null);
        scrollView = rootView.findViewById(R.id.scroll_left);
        scrollView.setOnScrollChangeListener(this);
        radioGroup = rootView.findViewById(R.id.rg_left);
        // Buttons are built from rankListBeans at view creation. With no data yet the list is
        // empty and no buttons are added; they are built later in setFragmentListInfo.
        addRadioButton(radioGroup);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        noNetErrorView = rootView.findViewById(R.id.view_no_net_error);
        actionIntroView = rootView.findViewById(R.id.tv_action_intro);
        redLine = rootView.findViewById(R.id.red_line);

        // 加载失败，点击重试
        noNetLayout.setOnClickListener(v -> {
            noNetLayout.setVisibility(View.GONE);
            progressDialog = new ProgressDialog(activity, 0);
            progressDialog.scheduleShow();
            getChannelInfo();
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 页面懒加载
     */
    @Override
    public void onLazyLoad() {
        // Exceptions are printed and swallowed, so a failure leaves the page partly built rather
        // than crashing.
        try {
            setFragmentListInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragment Page Item信息渲染
     */
    private void setFragmentListInfo() {
        // A null noNetLayout means onCreateView has not run yet, so there are no views to fill.
        if (noNetLayout == null)
            return;

        // A null list means setRankListInfo has not been called; nothing is rendered until it is.
        if (rankListBeans != null) {
            scrollView.setVisibility(View.VISIBLE);

            if (rankListBeans != null && rankListBeans.size() > 0) {
                redLine.setVisibility(View.VISIBLE);
                // Builds the buttons here when the view was created before the data arrived.
                if (radioButtons.isEmpty())
                    addRadioButton(radioGroup);
                // Stays 0 when no item has selected == 1; when several have it, the last one wins
                // because each match overwrites it.
                int selectedIndex = 0;
                for (int x = 0; x < rankListBeans.size(); x++) {
                    // Show events are sent on every lazy load and every setExposureEnabled(true)
                    // while exposure is valid, so the same rankIds can be reported more than once.
                    if (exposureValid && !TextUtils.isEmpty(analyticsParam)) {
                        EventTracker.getInstance().trackEvent("44-1-4", "show", EventTracker.getInstance().buildParam(
                                rankListBeans.get(x).rankId, analyticsParam, ""));
                    }

                    if (!isAlreadyInstantiateItem) {
                        InnerRankListFragment fragment = InnerRankListFragment.newInstance(analyticsParam,
                                rankListBeans.get(x).rankId);
                        fragment.setRankListObject(rankListObject);
                        pageFragments.add(fragment);

                        if (rankListBeans.get(x).selected == 1) {
                            // pageFragments holds items 0..x at this point, so index x is in
                            // range.
                            changeSelectedFragment(x);
                            setRadioButtonStyle(x);
                            // The list of buttons can be shorter than rankListBeans when
                            // addRadioButton ran without an activity, hence the guard.
                            try {
                                radioButtons.get(x).setChecked(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            selectedIndex = x;
                        }
                    }
                }

                if (!isAlreadyInstantiateItem) {
                    containerLayout = rootView.findViewById(R.id.fl_container);
                    FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
                    // Runs after any replace committed inside the loop, so the fragment at
                    // selectedIndex ends up in the container, tagged with its index as there.
                    fragmentManager.replace(R.id.fl_container, pageFragments.get(selectedIndex), "TAG" + selectedIndex);
                    fragmentManager.commit();
                }

                isAlreadyInstantiateItem = true;
            }
        }
    }

    /**
     * Makes tab id bold and the others normal, only on API 23+ where setTextAppearance(int)
     * exists, then moves the red bar to that tab. The bar is 2 by 24 dp, and its top is 10 + id*59
     * + 9 dp converted, minus scrollValue pixels: id 0 gives 19 dp and id 3 gives 196 dp.
     */
    private void setRadioButtonStyle(int id) {
        if (radioButtons == null || radioButtons.size() <= id)
            return;

        for (int x = 0; x < radioButtons.size(); x++) {
            if (x == id) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    radioButtons.get(x).setTextAppearance(R.style.txt_bold);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    radioButtons.get(x).setTextAppearance(R.style.txt_normal);
                }
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(VendorChecker.dipToPx(activity, 2),
                VendorChecker.dipToPx(activity, 24));
        int defaultMargin = id * 59;// 默认间隔为 59DP
        params.setMargins(0, VendorChecker.dipToPx(activity, 10 + defaultMargin + 9) - scrollValue, 0, 0);
        redLine.setLayoutParams(params);
    }

    /**
     * Index 0 starts bold to match addRadioButton checking the first button. The view id is the
     * index, and the click listener captures that same index.
     */
    private void setRadioBtnAttribute(RadioButton radioButton, String text, int id) {
        if (radioButton == null)
            return;
        if (id == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton.setTextAppearance(R.style.txt_bold);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton.setTextAppearance(R.style.txt_normal);
            }
        }
        radioButton.setBackgroundResource(R.drawable.radio_group_selector);
        radioButton.setTextColor(activity.getResources().getColorStateList(R.color.color_radiobutton));
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setId(id);
        radioButton.setText(text);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True unless the tab text contains 分类; it is only written here.
                notCategoryTab = !radioButton.getText().toString().contains("分类");
                String tabName = radioButton.getText().toString();
                // The index is the fallback id when no tab text matches this index.
                int rankId = id;
                List<String> rankNames = getRadioGroupList();
                if (rankNames != null && rankNames.size() > 0) {
                    for (int i = 0; i < rankNames.size(); i ++) {
                        if (i == id) {
                            int selectTabId = changeSelectedFragment(i);
                            // Prefers the item's rankId; otherwise it uses the id returned by
                            // changeSelectedFragment, which is 0 when no page exists at index i.
                            rankId = rankListBeans != null && rankListBeans.size() > i ?
                                    rankListBeans.get(i).rankId : selectTabId;

                            setRadioButtonStyle(i);
                            break;
                        }
                    }
                }

                // A rank id of -1 is reported as 0, and any other value is sent unchanged.
                int trackId = rankId == -1 ? 0 : rankId;

                EventTracker.getInstance().trackEvent("44-1-4", "click", EventTracker
                        .getInstance().buildParam(trackId, analyticsParam, ""));
            }
        });
        // The same 80 by 59 dp size is set again after addView in addRadioButton.
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(VendorChecker.dipToPx(activity, 80), VendorChecker.dipToPx(activity, 59)));
    }

    /**
     * 动态设置RadioButton
     */
    public void addRadioButton(RadioGroup group) {
        // An empty title list adds no buttons but still clears radioButtons, which lets
        // setFragmentListInfo rebuild them later.
        List<String> idList = getRadioGroupList();

        if (activity != null && idList != null) {
            group.clearCheck();
            int id = 0;
            radioButtons.clear();
            for (String code : idList) {
                RadioButton radioButton = new RadioButton(activity);
                setRadioBtnAttribute(radioButton, code, id);
                group.addView(radioButton);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(VendorChecker.dipToPx(
                        activity, 80), VendorChecker.dipToPx(activity, 59)));
                // The first button is checked by default; setFragmentListInfo later checks the
                // item that has selected == 1.
                if (id == 0)
                    radioButton.setChecked(true);
                id++;
                radioButtons.add(radioButton);
            }
        }
    }

    /**
     * 获取频道ID信息
     */
    public int getChannelId() {
        return channelId;
    }

    public void showProgressDialog() {
        if (getActivity() == null)
            return;
        try {
            // A dialog is shown only while there is no data yet and none is already pending.
            if (rankListBeans == null && !progressShowing) {
                progressShowing = true;
                progressDialog = new ProgressDialog(getActivity(), 0);
                progressDialog.scheduleShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取频道信息
     */
    public void getChannelInfo() {
        getBookVaultData();
    }

    /**
     * 获取频道ID
     */
    public int getCurrentChannelId() {
        return channelId;
    }

    /**
     * Refreshes only the page currently shown, tracked by selectedId in changeSelectedFragment.
     */
    public void refreshPageItemFragment() {
        if (pageFragments != null && pageFragments.size() > selectedId)
            pageFragments.get(selectedId).refreshPage();
    }

    /**
     * 已有数据时关闭请求Dialog，无网络时显示重试布局
     */
    public void getBookVaultData() {
        // When data is present, the only remaining work is dismissing the dialog.
        if (rankListBeans != null && rankListBeans.size() > 0) {
            requestFinish();
            return;
        }


        // 网络判断
        if (!Util.Network.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    noNetLayout.setVisibility(View.VISIBLE);
                    requestFinish();
                }
            }, 200);
        }
    }

    /**
     * Replaces the container content with page Id, tagged "TAG" + Id, and records it as
     * selectedId. commit only schedules the change. It returns the page's rank id, casts any other
     * page type to BookVaultPageClassifyFragment for its classify id, and returns 0 when Id is out
     * of range.
     */
    private int changeSelectedFragment(int Id) {
        if (pageFragments != null && pageFragments.size() > Id) {
            BasePageFragment fragment = pageFragments.get(Id);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment, "TAG" + Id);
            fragmentTransaction.commit();
            selectedId = Id;

            if (fragment instanceof InnerRankListFragment) {
                return ((InnerRankListFragment) fragment).getRankId();
            }

            return ((BookVaultPageClassifyFragment) fragment).getClassifyId();
        }

        return 0;
    }

    /**
     * Rebuilt on every call from the current rankListBeans, and empty when there is no data.
     */
    public List<String> getRadioGroupList() {
        List<String> textList = new ArrayList<>();
        String text = "";
        if (rankListBeans != null && rankListBeans.size() > 0) {
            for (int i = 0; i < rankListBeans.size(); i ++) {
                text = rankListBeans.get(i).title;
                // Titles are cut to 5 characters. The click handler matches tabs by their index.
                if (text.length() > 5) {
                    // A seven-character title keeps only its first five characters.
                    text = text.substring(0, 5);
                }
                textList.add(text);
            }
        }
        return textList;
    }

    /**
     * 关闭请求Dialog
     */
    public void closeProgressDlg() {
        // Dismisses the dialog. The error layout is shown only when offline and the list is
        // non-null but empty, so a null list shows nothing. It then resets progressShowing so
        // showProgressDialog can show again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        try {
            if (!Util.Network.isConnected()) {
                if (rankListBeans != null && rankListBeans.size() == 0) {
                    // 显示网络错误提醒
                    noNetErrorView.setText(R.string.error_no_network);
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        progressShowing = false;
    }

    /**
     * Unlike closeProgressDlg, this leaves progressShowing set and never shows the error layout.
     */
    private void requestFinish() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to 0 when the saved state has no channelId.
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    /**
     * 排行榜目录可见时，曝光
     */
    public void setExposureEnabled(boolean isSelected) {
        // Stores the flag; true sends one show event per item, while false only clears the flag.
        exposureValid = isSelected;
        if (rankListBeans != null) {
            for (RankConfigBean.RankTopNavBean.RankTopNavItem navItem : rankListBeans) {
                if (exposureValid && !TextUtils.isEmpty(analyticsParam)) {
                    EventTracker.getInstance().trackEvent("44-1-4", "show", EventTracker.getInstance().buildParam(
                            navItem.rankId, analyticsParam, ""));
                }
            }
        }
    }

    /**
     * Only stores references. Rendering waits for the next onLazyLoad, and once the pages have
     * been created a new list does not rebuild them.
     */
    public void setRankListInfo(List<RankConfigBean.RankTopNavBean.RankTopNavItem> rankListBeans, int classify,
                                RankTabBean rankListObject) {
        this.rankListBeans = rankListBeans;
        this.classify = classify;
        this.rankListObject = rankListObject;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Stored so that setRadioButtonStyle subtracts the same offset on the next tab click.
        scrollValue = scrollY;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(VendorChecker.dipToPx(activity, 2),
                VendorChecker.dipToPx(activity, 24));
        int defaultMargin = selectedId * 59;// 默认间隔为 59DP
        // Same placement during scrolling, with 10 as the base. For selectedId 2: 10+118+9 = 137
        // dp, minus scrollY pixels.
        params.setMargins(0, VendorChecker.dipToPx(activity, 10 + defaultMargin + 9) - scrollValue, 0, 0);
        redLine.setLayoutParams(params);
    }
}
