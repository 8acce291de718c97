/*
 * Interstitial style view for a portrait video ad with an app-download layout. It inflates its
 * layout, binds either app info or brand info to the header views, starts the video with an event
 * listener, and wires clicks on the ad body and the download button to the activity's listener.
 * showEndCard reveals an end card, and isEndCardShowing lets gesture handlers tell which surface a
 * click belongs to. initClosedView should run before bindAdData, because bindAdData passes on the
 * showClosedText flag that initClosedView stores. Progress and button-text updates go to both the
 * main button and the end card.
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

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity$AdListener;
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

public final class VerticalDownloadVideoView extends InterstitialStyleView {
    public ImageView iconImage;
    public TextView titleText, desTitleText;
    public TextView desText;
    public EvvitraButtonSolidBgView downloadButton;
    public EvvitraDownloadBottomTextView bottomText;
    /**
     * Set up by initClosedView, whose callbacks report closes with the video's current position.
     */
    public EvvitraAdClosedView closedView;
    public EvvitraDownloadVideoLayout videoLayout;
    public LinearLayout clickContainer;
    /**
     * Its visibility is the sole signal for isEndCardShowing.
     */
    public EvvitraVideoEndCardView endCardView;
    /**
     * Countdown container driven by showTimer and hidden once the count reaches zero.
     */
    public FrameLayout timerLayout;
    public TextView timerText;
    public FrameLayout interModelContainer;
    /**
     * Set by bindAdData and read by the close callbacks created in initClosedView; those casts
     * need it to be an EvvitraCustomInterstitialActivity$AdListener.
     */
    public InterstitialStyleListener adListener;
    /**
     * Passed to every icon download; destroy sets it to null.
     */
    public PlaceholderImageCallback imageCallback = new PlaceholderImageCallback();

    public VerticalDownloadVideoView(Context context) {
        this(context, 0);
    }

    /**
     * defStyle is dropped; every constructor ends in the one that inflates the layout.
     */
    public VerticalDownloadVideoView(Context context, int defStyle) {
        this(context, (Object) null);
    }

    public VerticalDownloadVideoView(Context context, Object attrs) {
        super(context);
        try {
            // Inflating with attachToRoot true makes this view the layout's parent, which the
            // findViewById lookups in initViews rely on.
            LayoutInflater.from(getContext()).inflate(R.layout.evvitra_cn_ad_custom_style_video_download_vertical, this, true);
            this.initViews();
        } catch (Throwable e) {
            // A failure during inflation or lookup is uploaded, leaving a constructed view whose
            // fields may be null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void bindAdData(EvvitraCustomParseAdData evvitraCustomParseAdData, View volumeControlView, boolean autoPlay, boolean model, int defaultIndex, EvvitraCustomInterstitialActivity$AdListener adListener) {
        // Nothing is bound unless both the volume control view and the ad data are present.
        if (volumeControlView != null && evvitraCustomParseAdData != null) {
            try {
                // Stored before the app-info check, so it is set even when binding stops early.
                this.adListener = adListener;
                EvvitraCustomAdData.SeatbidBean.BidBean.AppInfoBean appInfoBean = null;
                // autoPlay selects the app-download presentation (app logo, name, description and
                // the bottom info bar); false selects the brand presentation with a separate title
                // line.
                if (autoPlay) {
                    appInfoBean = evvitraCustomParseAdData.getAppInfoBean();
                    // Without app info the method returns before the video, click and button
                    // listeners are set, so the view stays unbound.
                    if (appInfoBean == null) {
                        return;
                    }
                    // The icon download is skipped when there is no app logo.
                    if (appInfoBean.getApp_logo() != null) {
                        String icon = appInfoBean.getApp_logo().getUrl();
                        // SET ICON
                        HttpRequestUtil.downloadBitmap(iconImage, icon, imageCallback);
                    }
                    // SET TITLE TEXT
                    titleText.setText(String.valueOf(appInfoBean.getApp_name()));
                    // SET DES TEXT
                    desText.setText(String.valueOf(appInfoBean.getApp_desc()));
                    // SHOW BOTTOM VIEW
                    bottomText.setVisibility(VISIBLE);
                    // SET APP INFO BEAN
                    bottomText.setAppInfo(evvitraCustomParseAdData.getAppInfoBean());
                } else {
                    {
                        // SET ICON BRAND LOGO
                        String icon = evvitraCustomParseAdData.getBrand_logo();
                        // SET ICON
                        HttpRequestUtil.downloadBitmap(iconImage, icon, imageCallback);
                    }
                    // SET TITLE TEXT
                    titleText.setText(String.valueOf(evvitraCustomParseAdData.getBrand_name()));
                    // SET DES TITLE TEXT
                    desTitleText.setText(String.valueOf(evvitraCustomParseAdData.getTitle()));
                    // SET DES TITLE VISIBLE
                    desTitleText.setVisibility(VISIBLE);
                    // An empty or null description hides the text view instead of showing blank
                    // text.
                    if (!TextUtils.isEmpty(evvitraCustomParseAdData.getDes())) {
                        desText.setText(String.valueOf(evvitraCustomParseAdData.getDes()));
                    } else {
                        desText.setVisibility(GONE);
                    }
                    // HIDDEN BOTTOM VIEW
                    bottomText.setVisibility(INVISIBLE);
                }
                // LOAD CONTENT
                videoLayout.setVideoData(volumeControlView, model, showClosedText, defaultIndex, new VideoEventListener(this, adListener, evvitraCustomParseAdData, autoPlay, defaultIndex));
                // MAIN CLICK
                ClickTracker clickListener = new ClickTracker(clickContainer);
                // SET CLICK LISTENER
                clickContainer.setOnClickListener(new ClickAction(adListener, clickListener));
                // BUTTON CLICK
                ClickTracker buttonClickListener = new ClickTracker(downloadButton);
                // SET BUTTON CLICK
                downloadButton.setButtonClickListener(new ButtonClickAction(adListener, buttonClickListener));

            } catch (Throwable e) {
                // Any exception is uploaded, and the bindings after the failing step are skipped.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

    }

    //show timer
    @Override
    public final void showTimer(int closeTime) {
        try {
            // Example: closeTime 5 shows the timer with "5s"; 0 or any negative value hides it.
            if (closeTime > 0) {
                if (timerLayout != null) {
                    timerLayout.setVisibility(VISIBLE);
                }
                if (timerText != null) {
                    timerText.setText(String.valueOf(closeTime + "s"));
                }
            } else {
                if (timerLayout != null) {
                    timerLayout.setVisibility(GONE);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The listener must be a EvvitraCustomInterstitialActivity$AdListener or the casts throw.
     * Closing from the end card reports videoLayout's current position.
     */
    public final void showEndCard(EvvitraCustomParseAdData evvitraCustomParseAdData, boolean autoPlay, int defaultIndex, InterstitialStyleListener adListener) {
        // The end-card callbacks use this method's adListener argument, not the field set in
        // bindAdData.
        try {
            //show end card
            endCardView.setVisibility(VISIBLE);
            //show end card model
            endCardView.bindData(evvitraCustomParseAdData, defaultIndex, new EvvitraVideoEndCardView.EndCardListener() {
                @Override
                public final void onAdClose() {
                    if (adListener != null) {
                        ((EvvitraCustomInterstitialActivity$AdListener) adListener).onAdClose(videoLayout.getCurrent());
                    }
                }

                @Override
                public final void onAdClick(EvvitraADClickType evvitraADClickType) {
                    if (adListener != null) {
                        ((EvvitraCustomInterstitialActivity$AdListener) adListener).onAdClick(evvitraADClickType);
                    }
                }

                @Override
                public final void onButtonClick(EvvitraADClickType evvitraADClickType) {
                    //BUTTON CLICK
                    if (adListener != null) {
                        ((EvvitraCustomInterstitialActivity$AdListener) adListener).onButtonClick(evvitraADClickType);
                    }
                }
            });

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final boolean isEndCardShowing() {
        // ShakeActionListener uses this to label a gesture click as end card or main; a missing
        // end card view counts as not showing.
        if (endCardView != null) {
            // CHECK END CARD SHOWING
            return endCardView.getVisibility() == VISIBLE;
        } else {
            return false;
        }
    }

    @Override
    public final void destroy() {
        // Releases the video and drops the image callback, so any later icon download receives a
        // null callback.
        try {
            if (videoLayout != null) {
                videoLayout.destroy();
            }
            if (imageCallback != null) {
                imageCallback = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public final void pause() {
        // Pause and resume affect only the video; the end card and the timer are left as they are.
        try {
            if (videoLayout != null) {
                videoLayout.pause();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void resume() {
        try {
            if (videoLayout != null) {
                videoLayout.resume();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public final void initViews() {
        try {
            // A lookup that throws, such as a failed cast, stops the remaining lookups and leaves
            // those fields null.
            videoLayout = (EvvitraDownloadVideoLayout) findViewById(R.id.evvitra_download_videolayout);
            clickContainer = (LinearLayout) findViewById(R.id.ll_evvitra_ad_view);
            downloadButton = (EvvitraButtonSolidBgView) findViewById(R.id.evvitra_button_solidbg_view);
            closedView = (EvvitraAdClosedView) findViewById(R.id.evvitra_ad_closed);
            endCardView = (EvvitraVideoEndCardView) findViewById(R.id.evvitraVideoEndcardView);
            interModelContainer = (FrameLayout) findViewById(R.id.evvitra_ad_inter_model_container);
            bottomText = (EvvitraDownloadBottomTextView) findViewById(R.id.evvitraDownloadBottomTextView);
            iconImage = (ImageView) findViewById(R.id.evvitra_iv_icon);
            titleText = (TextView) findViewById(R.id.evvitra_tv_title);
            desTitleText = (TextView) findViewById(R.id.evvitra_ad_des_title);
            desText = (TextView) findViewById(R.id.evvitra_tv_des);
            timerLayout = (FrameLayout) findViewById(R.id.vilon_cn_timer_ll);
            timerText = (TextView) findViewById(R.id.vilon_cn_timer_text);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public void setImageGravity(int i) {
        // Only the end card's image is affected; the main layout gets no gravity setting here.
        if (endCardView != null) {
            //CONTROL END CARD
            endCardView.setImageGravity(i);
        }
    }


    @Override
    public void setProgress(int position) {
        // Sends the same download progress to the main button and to the end card, so both show it
        // whichever is visible.
        try {
            if (downloadButton != null) {
                // UPDATE PROGRESS
                downloadButton.setProgress(position);
            }
            if (endCardView != null) {
                // UPDATE END CARD PROGRESS
                endCardView.setProgress(position);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public final void setButtonText(String str, boolean addDownloadListener) {

        // Same fan-out as setProgress: the text and the addDownloadListener flag reach both the
        // main button and the end card.
        try {
            if (downloadButton != null) {
                // UPDATE TEXT
                downloadButton.setButtonText(str, addDownloadListener);
            }
            if (endCardView != null) {
                // UPDATE END CARD TEXT
                endCardView.setButtonText(str, addDownloadListener);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public final void initClosedView(String str, boolean addDownloadListener, boolean showClosedText) {
        try {
            // Stored for bindAdData, which passes it to the video layout, so this call must come
            // first for the flag to take effect.
            this.showClosedText = showClosedText;
            closedView.init(str, addDownloadListener, new EvvitraAdClosedView.OnClosedListener() {
                @Override
                public final void onCloseResult(boolean model) {
                    // Both branches report the same close with videoLayout's current position.
                    // onCloseResult passes its model flag on, while onClose always reports true.
                    if (videoLayout.isPlayCompleted) {
                        ((EvvitraCustomInterstitialActivity$AdListener) adListener).onCloseClick(videoLayout.getCurrent(), model);
                    } else {
                        if (adListener != null) {
                            ((EvvitraCustomInterstitialActivity$AdListener) adListener).onCloseClick(videoLayout.getCurrent(), model);
                        }
                    }
                }

                @Override
                public final void onClose() {
                    if (videoLayout.isPlayCompleted) {
                        ((EvvitraCustomInterstitialActivity$AdListener) adListener).onCloseClick(videoLayout.getCurrent(), true);
                    } else {
                        if (adListener != null) {
                            ((EvvitraCustomInterstitialActivity$AdListener) adListener).onCloseClick(videoLayout.getCurrent(), true);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

}
