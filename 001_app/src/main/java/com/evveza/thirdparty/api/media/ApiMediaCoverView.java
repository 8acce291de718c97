/*
 * Overlay drawn over an API media player. It switches between a before-play image, a grey default
 * placeholder, a play or loading icon, and after-play content shown either as an image or as a web
 * page. setPlayer binds the player and preloads the before image and the after content.
 * onPlayerStateChanged then maps numeric player states to one of the display methods. Once
 * startProgressUpdate is called, a Handler reschedules itself every second and reports position
 * and percent to the player until its messages are removed. Detaching drops the player, clears the
 * images and destroys the WebView.
 */
package com.evveza.thirdparty.api.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import lib.ad.thirdparty.api.media.ApiMediaPlayer;

public class ApiMediaCoverView extends FrameLayout {

    /**
     * Message id for progressHandler; only this value triggers a progress tick.
     */
    public static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Site 1 hides the state icon as soon as play is tapped; other ids show loading or hide the
     * cover.
     */
    public int adSiteId;
    public ImageView beforeImage;
    public ImageView defaultImage;
    public WebView afterWebView;
    public ImageView afterImage;
    public ImageView playerStateView;
    /**
     * Last position reported; the callback fires only when the position changes, so a paused
     * player is not re-reported every second.
     */
    private long lastPosition;
    private ApiMediaPlayer player;

    public ApiMediaCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ApiMediaCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.api_media_cover_view, this, true);
        beforeImage = root.findViewById(R.id.api_media_cover_view_video_before);
        defaultImage = root.findViewById(R.id.api_media_cover_view_video_default);
        afterWebView = root.findViewById(R.id.api_media_cover_view_video_wv_after);
        afterImage = root.findViewById(R.id.api_media_cover_view_after_default);
        playerStateView = root.findViewById(R.id.api_media_cover_view_player_state);
        // Tapping the state icon starts playback when a player is bound.
        playerStateView.setOnClickListener(this::onPlayerStateClick);

        // configureWebView runs first, so the DOM storage it turns off is turned back on by
        // initWebSettings, because the later call wins.
        configureWebView();
        initWebSettings();
    }

    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                // The next tick is scheduled before updating, so the one-second loop keeps going
                // until stopProgressUpdate removes it.
                if (progressHandler != null) {
                    YYUtils.sendEmptyMessageDelayed(progressHandler, MSG_UPDATE_PROGRESS, 1000L);
                }
                updateProgress();
            }
        }
    };

    private void initWebSettings() {
        WebSettings settings = afterWebView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 200 * 1024 * 1024 = 209,715,200 bytes; the long suffix makes the product a long.
        settings.setAppCacheMaxSize(200 * 1024 * 1024L);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        // Applies from API 22 up; compatibility mode blocks insecure scripts on secure pages.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            settings.setBlockNetworkImage(false);
        }
        afterWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

        });
    }

    private void onPlayerStateClick(View view) {
        // Fast double taps are ignored so start is not called twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (player != null) {
            player.start();
            // Site 1 only hides the icon; other sites show loading while preparing, or otherwise
            // hide the whole cover.
            if (1 == adSiteId) {
                playerStateView.setVisibility(GONE);
            } else {
                showPreparingOrHide();
            }
        }
    }

    private void configureWebView() {
        WebSettings settings = afterWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(false);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Removes these JavaScript interface names from the WebView before any page is loaded.
        if (Build.VERSION.SDK_INT >= 11) {
            afterWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            afterWebView.removeJavascriptInterface("accessibility");
            afterWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Used for state 7. An empty after URL hides the whole cover; otherwise it shows either the
     * web page preloaded in setPlayer or the after image.
     */
    private void showAfterState() {
        String afterUrl = player.getAfterUrl();
        if (TextUtils.isEmpty(afterUrl)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (player.isAfterWeb()) {
            beforeImage.setVisibility(GONE);
            afterImage.setVisibility(GONE);
            defaultImage.setVisibility(GONE);
            afterWebView.setVisibility(VISIBLE);
            // A transparent background lets the web page show through without the grey
            // placeholder.
            setBackgroundColor(Color.TRANSPARENT);
            playerStateView.setVisibility(View.GONE);
        } else {
            beforeImage.setVisibility(GONE);
            // The image branch loads afterUrl again into afterImage, on top of the preload done in
            // setPlayer.
            YYImageUtil.loadImage(getContext(), afterUrl, afterImage, player.getLoadingDefaultResId());
            afterImage.setVisibility(VISIBLE);
            defaultImage.setVisibility(GONE);
            afterWebView.setVisibility(GONE);
            playerStateView.setVisibility(GONE);
        }
    }

    private void showBeforeState() {
        setVisibility(VISIBLE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);
        playerStateView.setVisibility(VISIBLE);
        // With no before picture, the grey 0xffe0e0e0 background and the default image stand in
        // for it.
        if (TextUtils.isEmpty(player.getBeforePicUrl())) {
            setBackgroundColor(0xffe0e0e0);
            defaultImage.setVisibility(VISIBLE);
            beforeImage.setVisibility(GONE);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            defaultImage.setVisibility(GONE);
            beforeImage.setVisibility(VISIBLE);
            YYImageUtil.loadImage(getContext(), player.getBeforePicUrl(), beforeImage, player.getLoadingDefaultResId());
        }
        // Auto-play hides the play icon, overriding the VISIBLE set earlier in this method.
        playerStateView.setVisibility(player.isAutoPlayer() ? GONE : VISIBLE);
    }

    private void showPlayButton() {
        setVisibility(VISIBLE);
        beforeImage.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        defaultImage.setVisibility(GONE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);
        // The same icon view shows the play image here and the loading image in showLoadingState.
        playerStateView.setImageResource(R.mipmap.yy_common_video_play);
        playerStateView.setVisibility(VISIBLE);
    }

    private void showPreparingOrHide() {
        // While the player is preparing, loading is shown; otherwise the whole cover is hidden so
        // the video shows.
        if (player.isPreparing()) {
            showLoadingState();
        } else {
            setVisibility(GONE);
        }
    }

    private void stopProgressUpdate() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    private void updateProgress() {
        if (player != null) {
            long position = player.getCurrentPosition();
            if (lastPosition != position) {
                lastPosition = position;
                // Percent of duration, for example position 15000 and duration 60000 give 15000 *
                // 100 / 60000 = 25.
                int progress = (int) (position * 100.0f / player.duration());
                player.progressCallBack(position, progress);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so the handler stops calling updateProgress after detach.
        stopProgressUpdate();
        // Dropping the player makes the click and progress paths no-ops; the methods that
        // dereference player must not run after this.
        player = null;
        if (beforeImage != null) {
            beforeImage.setImageBitmap(null);
        }
        if (defaultImage != null) {
            defaultImage.setImageBitmap(null);
        }
        if (afterImage != null) {
            afterImage.setImageBitmap(null);
        }
        if (playerStateView != null) {
            playerStateView.setImageBitmap(null);
        }
        if (afterWebView != null) {
            // The WebView is removed from this layout before it is destroyed.
            removeView(afterWebView);
            afterWebView.destroy();
        }
    }

    public void setAdSiteId(int adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setPlayer(ApiMediaPlayer player) {
        this.player = player;
        // Passing null only clears the binding, and the current visibilities stay as they are.
        if (this.player == null) {
            return;
        }
        playerStateView.setVisibility(player.isAutoPlayer() ? GONE : VISIBLE);
        // An empty before URL shows defaultImage in place of beforeImage.
        if (TextUtils.isEmpty(this.player.getBeforePicUrl())) {
            defaultImage.setVisibility(VISIBLE);
            beforeImage.setVisibility(GONE);
            YYImageUtil.loadImage(getContext(), this.player.getBeforePicUrl(), defaultImage, this.player.getLoadingDefaultResId());
        } else {
            defaultImage.setVisibility(GONE);
            beforeImage.setVisibility(VISIBLE);
            YYImageUtil.loadImage(getContext(), this.player.getBeforePicUrl(), beforeImage, this.player.getLoadingDefaultResId());
        }
        // Preload the content shown after playback completes
        String afterUrl = this.player.getAfterUrl();
        if (!TextUtils.isEmpty(afterUrl)) {
            // The after content is loaded into the WebView or the after image, matching what
            // showAfterState will later reveal.
            if (this.player.isAfterWeb()) {
                afterWebView.loadUrl(afterUrl);
            } else {
                YYImageUtil.loadImage(getContext(), afterUrl, afterImage, this.player.getLoadingDefaultResId());
            }
        }
    }

    public void refreshBeforePic() {
        if (player == null) {
            return;
        }
        // With no before URL, defaultImage is set directly to the player's loading placeholder
        // resource.
        if (TextUtils.isEmpty(player.getBeforePicUrl())) {
            beforeImage.setVisibility(GONE);
            defaultImage.setVisibility(VISIBLE);
            defaultImage.setImageResource(player.getLoadingDefaultResId());
        } else {
            beforeImage.setVisibility(VISIBLE);
            defaultImage.setVisibility(GONE);
            YYImageUtil.loadImage(getContext(), player.getBeforePicUrl(), beforeImage, player.getLoadingDefaultResId());
        }
    }

    public void onPlayerStateChanged(int playerState) {
        // States 0 and 1 show the before view, 2 and 5 show loading, 3 shows loading or hides, 4
        // and 6 show the play button, and 7 stops progress and shows after content. Any other
        // state is ignored.
        switch (playerState) {
            case 3:
                showPreparingOrHide();
                break;
            case 4:
                showPlayButton();
                break;
            case 7:
                // Progress ticks stop before the after content appears, so no callbacks arrive
                // once playback has ended in this state.
                stopProgressUpdate();
                showAfterState();
                break;
            case 2:
            case 5:
                showLoadingState();
                break;
            case 0:
            case 1:
                showBeforeState();
                break;
            case 6:
                showPlayButton();
                break;
            default:
                break;
        }
    }

    public void onPlaybackStopped() {
        stopProgressUpdate();
    }

    public void showLoadingState() {
        // Hides every image and the WebView, leaving only the loading icon on a transparent
        // background.
        setVisibility(VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        defaultImage.setVisibility(GONE);
        beforeImage.setVisibility(GONE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);
        playerStateView.setImageResource(R.mipmap.yy_common_video_loading); // Set loading icon
        playerStateView.setVisibility(VISIBLE);
    }

    public void startProgressUpdate() {
        if (progressHandler != null) {
            // The first tick comes after one second. Each call starts a separate self-rescheduling
            // chain, so calling it twice without a stop doubles the ticks.
            YYUtils.sendEmptyMessageDelayed(progressHandler, MSG_UPDATE_PROGRESS, 1000L);
        }
    }

}
