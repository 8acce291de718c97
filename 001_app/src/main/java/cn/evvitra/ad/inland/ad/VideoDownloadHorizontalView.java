/*
 * Horizontal video layout for download ads. It inflates its layout into itself, then finds its
 * child views, and the owning interstitial drives it through the BaseAdStyleView overrides. bind
 * fills the icon and text from app info or brand data, starts the video layout with a
 * DownloadVideoLayoutListener, and wires the container and button clicks. bindEndCard shows the
 * end card and sends its clicks and close to the same AdCallback. Download progress and button
 * text go to both the solid button and the end card, and most steps report any Throwable through
 * upLoadCatchException.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.ad.view.active.EvvitraAdClosedView;
import cn.evvitra.ad.inland.ad.view.button.EvvitraButtonSolidBgView;
import cn.evvitra.ad.inland.ad.view.text.EvvitraDownloadBottomTextView;
import cn.evvitra.ad.inland.ad.view.video.EvvitraDownloadVideoLayout;
import cn.evvitra.ad.inland.ad.view.video.EvvitraVideoEndCardView;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * 下载类视频横版样式
 */
public final class VideoDownloadHorizontalView extends BaseAdStyleView{

    public LinearLayout adContainer;
    public EvvitraDownloadVideoLayout videoLayout;
    public EvvitraButtonSolidBgView solidBgButton;
    public EvvitraAdClosedView closedView;
    public EvvitraVideoEndCardView endCardView;
    public LinearLayout containerLayout;
    public EvvitraDownloadBottomTextView bottomTextView;
    public ImageView iconView;
    public TextView titleView;
    public  TextView desTitleView;
    public TextView descView;
    public FrameLayout timerLayout;
    public TextView timerText;
    /**
     * Set by bind and read by the close listener, so close events before bind reach no callback.
     */
    public EvvitraAdBase callback;
    public NoOpImageCallback imageCallback=new NoOpImageCallback();
    public VideoDownloadHorizontalView(Context context) {
        this(context,0);
    }
    public VideoDownloadHorizontalView(Context context, int style) {
        // style is ignored. null cannot be an int, so this resolves to the (Context, Object)
        // constructor, which does the inflating.
        this(context,null);
    }

    public VideoDownloadHorizontalView(Context context, Object o) {
        super(context);
        try {
            // 直接 inflate布局到自身
            LayoutInflater.from(getContext()).inflate(
                    R.layout.evvitra_cn_ad_custom_style_video_download_horizontal,
                    this,
                    true
            );
            // 初始化控件
            initViews();
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }

    }

    /**
     * Any id missing from the layout leaves its field null. setProgress, setButtonText and
     * updateCountDown check for that; the others do not.
     */
    public final void initViews() {
        try {
            videoLayout= findViewById(R.id.evvitra_download_videolayout);
            adContainer = findViewById(R.id.ll_evvitra_ad_view);
            solidBgButton = findViewById(R.id.evvitra_button_solidbg_view);
            closedView = findViewById(R.id.evvitra_ad_closed);
            endCardView = findViewById(R.id.evvitraVideoEndcardView);
            containerLayout = findViewById(R.id.evvitra_ad_inter_model_container);
            bottomTextView = findViewById(R.id.evvitraDownloadBottomTextView);
            iconView = findViewById(R.id.evvitra_iv_icon);
            titleView = findViewById(R.id.evvitra_tv_title);
            desTitleView = findViewById(R.id.evvitra_ad_des_title);
            descView = findViewById(R.id.evvitra_tv_des);
            timerLayout = findViewById(R.id.vilon_cn_timer_ll);
            timerText = findViewById(R.id.vilon_cn_timer_text);
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }

    @Override
    public void setImageGravity(int imagetype) {
        if(endCardView!=null){
            endCardView.setImageGravity(imagetype);
        }
    }

    @Override
    public void setProgress(int progress) {
        try {
            if (solidBgButton!= null) {
                solidBgButton.setProgress(progress);
            }
            if (endCardView != null) {
                endCardView.setProgress(progress);
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }

    @Override
    public void updateCountDown(int time) {
        try {
            // A positive time shows the timer with a seconds suffix, for example 5 becomes "5s".
            // Zero or less hides the whole timer layout.
            if (time > 0) {
                if (timerLayout != null) {
                    timerLayout.setVisibility(VISIBLE);
                }
                if (timerText != null) {
                    timerText.setText(String.valueOf(time + "s"));
                }
            } else {
                if (timerLayout != null) {
                    timerLayout.setVisibility(GONE);
                }
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }

    @Override
    public void setupCloseView(String acid, boolean video, boolean appWall) {
        try {
            // bind passes this appWall value to videoLayout.setUp, so this must run before bind
            // for it to take effect.
            this.appWall=appWall;
            closedView.setUp(acid, video, new EvvitraAdClosedView.CloseListener() {
                @Override
                public void onCloseClick() {
                    // A close tap reports the current video position with true. Both branches make
                    // the same call.
                    if (videoLayout.videoCompleted) {
                        ((EvvitraCustomInterstitialActivity.AdCallback) callback).onCloseClick(videoLayout.getCurrent(),true);
                    }else {
                        if (callback!=null) {
                            ((EvvitraCustomInterstitialActivity.AdCallback) callback).onCloseClick(videoLayout.getCurrent(), true);
                        }
                    }
                }

                @Override
                public void onCountDownClose(boolean isCountDownEnd) {
                    // A count-down close passes its own isCountDownEnd flag on, together with the
                    // current video position.
                    if (videoLayout.videoCompleted) {
                        ((EvvitraCustomInterstitialActivity.AdCallback) callback).onCloseClick(videoLayout.getCurrent(), isCountDownEnd);
                    }else {
                        if (callback!=null) {
                            ((EvvitraCustomInterstitialActivity.AdCallback) callback).onCloseClick(videoLayout.getCurrent(), isCountDownEnd);
                        }
                    }
                }
            });
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }

    }

    @Override
    public void setButtonText(String btnText, boolean clickproportion) {
        try {
            if (solidBgButton != null) {
                solidBgButton.setButtonText(btnText, clickproportion);
            }
            if (endCardView != null) {
                endCardView.setButtonText(btnText, clickproportion);
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }

    @Override
    public void destroy() {
        try {
            if (videoLayout != null) {
                videoLayout.release();
            }
            if (imageCallback!=null){
                imageCallback=null;
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }

    @Override
    public void pause() {
        // Only the video layout is paused and resumed, so the owner should forward its lifecycle
        // calls here.
        if (videoLayout != null) {
            videoLayout.pause();
        }
    }

    @Override
    public void resume() {
        if(videoLayout!=null){
            videoLayout.resume();
        }
    }

    @Override
    public boolean isEndCardShowing() {
      // True only after bindEndCard has made the end card visible and while it stays visible.
      return endCardView!=null&&endCardView.getVisibility()==View.VISIBLE;
    }

    @Override
    public void bind(EvvitraCustomParseAdData adData, View imageView, boolean hasAppInfo, boolean btnProportionVisible, int initialTime, EvvitraCustomInterstitialActivity.AdCallback callback) {
       // A missing image view or ad data returns before the callback is stored, so nothing is
       // wired.
       if(imageView==null||adData==null){
            return;
        }
        try {
            this.callback=callback;
            // When app info is requested but the bean is null, the method returns before the video
            // setup and click wiring.
            if(hasAppInfo){
                //优先是否真实app数据
                EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean appInfoBean=adData.getAppInfoBean();
                if(appInfoBean==null){
                    return;
                }
                // The icon is downloaded only when a logo object exists. A null name or
                // description shows as the text "null" through String.valueOf.
                if(appInfoBean.getApp_logo()!=null){
                    String urlicon=appInfoBean.getApp_logo().getUrl();
                    HttpRequestUtil.downloadBitmap(iconView, urlicon,imageCallback);
                }
                titleView.setText(String.valueOf(appInfoBean.getApp_name()));
                descView.setText(String.valueOf(appInfoBean.getApp_desc()));
                bottomTextView.setVisibility(VISIBLE);
                bottomTextView.setAppInfo(adData.getAppInfoBean());
            }else {
                //展示品牌广告信息
                String logourl = adData.getBrand_logo();
                HttpRequestUtil.downloadBitmap(iconView, logourl,imageCallback);
                titleView.setText(String.valueOf(adData.getBrand_name()));
                desTitleView.setText(String.valueOf(adData.getTitle()));
                desTitleView.setVisibility(VISIBLE);
                // An empty description hides the view instead of leaving a blank line.
                if(!TextUtils.isEmpty(adData.getDes())){
                    descView.setText(String.valueOf(adData.getDes()));
                }else {
                    descView.setVisibility(GONE);
                }
                bottomTextView.setVisibility(GONE);
            }
            // The listener gets this view, the callback, the data, hasAppInfo and initialTime, so
            // the video layout can report progress and completion back here.
            videoLayout.setUp(imageView,btnProportionVisible,appWall,initialTime, new DownloadVideoLayoutListener(this,callback,adData,hasAppInfo,initialTime));
            // The container and the button each get their own InterstitialWaterfallCallback that
            // wraps the view, so click info is tied to the view that was tapped.
            InterstitialWaterfallCallback callbackContainer = new InterstitialWaterfallCallback(adContainer);
            adContainer.setOnClickListener(new ClickListener(callback,callbackContainer));
            InterstitialWaterfallCallback callbackButton = new InterstitialWaterfallCallback(solidBgButton);
            solidBgButton.setButtonClickListener(new ButtonClickListener(callback,callbackButton));
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }
    /**
     * The callback is cast to EvvitraCustomInterstitialActivity.AdCallback, so callers must pass
     * that type.
     */
    public final void bindEndCard(EvvitraCustomParseAdData adData,boolean showReplayButton,int timecount,EvvitraAdBase callback) {
        try {
            // The end card is shown before it is bound, so isEndCardShowing returns true from this
            // point. timecount is passed to the end card.
            endCardView.setVisibility(VISIBLE);
            endCardView.bind( adData,timecount, new EvvitraVideoEndCardView.EndCardListener() {
                @Override
                public void onEndCardClick(EvvitraADClickType evvitraADClickType) {
                    if (callback!=null) {
                        ((EvvitraCustomInterstitialActivity.AdCallback)callback).onAdClick(evvitraADClickType);
                    }
                }

                @Override
                public void onEndCardButtonClick(EvvitraADClickType evvitraADClickType) {
                    if (callback!=null) {
                        ((EvvitraCustomInterstitialActivity.AdCallback)callback).onAdButtonClick(evvitraADClickType);
                    }
                }
                @Override
                public void onAdClose() {
                    if (callback!=null) {
                        ((EvvitraCustomInterstitialActivity.AdCallback)callback).onAdClose(videoLayout.getCurrent());
                    }
                }
            });
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }
    }
}
