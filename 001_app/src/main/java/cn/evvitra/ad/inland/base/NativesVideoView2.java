/*
 * Builds a video area inside a FrameLayout and switches it between cover, loading spinner, play
 * icon and a download-then-play path. attachToLayout must run first: it creates the
 * ScaledVideoView, the cover view and the inflated controls that the other methods read, and it
 * sets the context the download needs. startPlay stores the path and cover URL, then either
 * downloads the file (network type 2) through a VideoDownloadCallback wired to a
 * RedownloadCallback around this object, or shows the cover with spinner or play icon and passes
 * the path to the state listener. showCover finds a cover image and doMeasure sizes the video view
 * from it, while the measured-size listener copies the video view's size onto the cover. release
 * marks the shared VideoCache cancelled so the background download stops writing and reporting,
 * and every method reports any Throwable to the SDK manager instead of throwing.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.File;
import java.io.IOException;

public final class NativesVideoView2 {
    public ScaledVideoView videoView;
    public Surface surface;
    public VideoCoverView coverView;
    public ProgressBar progressBar;
    public ImageView playIcon;
    public LinearLayout redownloadLayout;
    public String coverUrl;
    public String videoPath;
    public VideoCache downloader;
    public Context context;
    public VideoStateListener stateListener;

    /**
     * Passed as the measure spec to View.getDefaultSize in doMeasure; at 0 (spec mode UNSPECIFIED)
     * the image width comes back unchanged.
     */
    public int videoWidth = 0;

    public int videoHeight = 0;

    /**
     * Read only by doMeasure: 2 keeps the width when the image is not wider than the area, 5
     * always keeps the width, and any other value, including this default 4, keeps the width only
     * when the image is wider.
     */
    public int layoutScaleMode = 4;

    public boolean released = false;

    /**
     * Read by startPlay only when the network type is not 2, to choose between the spinner and the
     * play icon.
     */
    public boolean autoPlay = false;

    /**
     * Returns the sync frame of the video at path closest to 1 microsecond, or null. Failures are
     * reported, including the RuntimeException wrapped around a failing release().
     */
    public static Bitmap getFirstFrame(String path) {
        Bitmap firstFrame = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(path);
                // Time is in microseconds, so this asks for the sync frame nearest the very start;
                // the result may itself be null.
                firstFrame = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (IllegalArgumentException e) {
                // A rejected path leaves firstFrame null, and release still runs before null is
                // returned.
                e.printStackTrace();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            return firstFrame;
        } catch (Throwable e) {
            // Any other failure from creating, reading or releasing the retriever ends here and
            // the method returns null.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return null;

    }

    public final void release() {
        try {
            released = true;
            // Nulled after release so a second call to release skips the surface.
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (videoView != null) {
                videoView = null;
            }

            if (downloader != null) {
                //取消下载
                downloader.cancelled = true;
                if (!TextUtils.isEmpty("")) {
                    try {
                        File file = new File("");
                        if (file.exists()) {
                            if (file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        LogEvvitra.e("deleteFile directory error");
                        e.printStackTrace();
                    }
                }
                // Dropping the reference does not stop the background thread; only the cancelled
                // flag above does.
                downloader = null;
            }


        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public final void showCover() {
        try {
            // Nothing happens before attachToLayout has created the cover view.
            if (coverView != null) {
                // Cover source order: cached bitmap for the URL, then a network download of the
                // URL, and only when there is no URL at all, the first frame of the video file.
                if (coverUrl != null) {
                    // On a cache hit the cover is shown and the video view is sized synchronously,
                    // on the calling thread.
                    Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(coverUrl);
                    if (bitmap != null) {
                        LogEvvitra.e("EvvitraBaseNativesVideoView " + "缓存图片显示 成功" + "  -----：" + coverUrl);
                        coverView.setVisibility(View.VISIBLE);
                        int getWidth = bitmap.getWidth();
                        int getHeight = bitmap.getHeight();
                        LogEvvitra.e("EvvitraBaseNativesVideoView " + "缓存图片显示 成功 getWidth =" + "-----：" + getWidth);
                        LogEvvitra.e("EvvitraBaseNativesVideoView " + "缓存图片显示 成功 getHeight =" + "-----：" + getHeight);
                        coverView.setImageBitmap(bitmap);
                        doMeasure(getWidth, getHeight);
                    } else {
                        LogEvvitra.e("EvvitraBaseNativesVideoView " + "线上加载 " + "  -----：" + coverUrl);
                        VideoCoverView cover = coverView;
                        ImageCallback imageCallback = new ImageCallback() {
                            @Override
                            public void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {
                                // Shows the cover and resizes the video view from the downloaded
                                // image's reported size; the bitmap itself is not set in this
                                // callback.
                                try {
                                    coverView.setVisibility(View.VISIBLE);
                                    int getWidth = evvitraImageSuccessData.getWidth();
                                    int getHeight = evvitraImageSuccessData.getHeight();
                                    LogEvvitra.e("EvvitraBaseNativesVideoView " + "线上加载 成功 getWidth =" + "-----：" + getWidth);
                                    LogEvvitra.e("EvvitraBaseNativesVideoView " + "线上加载 成功 getHeight =" + "-----：" + getHeight);
                                    doMeasure(getWidth, getHeight);
                                    LogEvvitra.e("EvvitraBaseNativesVideoView showVideoCover() mVideoCover.getWidth()=" + coverView.getWidth() + " mVideoCover.getHeight()=" + coverView.getHeight());
                                } catch (Throwable throwable) {
                                    EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                                }

                            }

                            // A failed cover download leaves the cover's visibility and the video
                            // size as they were.
                            @Override
                            public void onFail(EvvitraAdBaseError baseError) {

                            }
                        };
                        try {
                            // Stored on the cover before the download starts, so it is in place
                            // whenever the download completes.
                            cover.imageCallback = imageCallback;
                            HttpRequestUtil.downloadBitmapNeedCache(cover, coverUrl, new VideoCoverBitmapCallback(cover));
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }
                } else {
                    // The frame is decoded synchronously from videoPath; a null result leaves the
                    // cover hidden and the video view unsized.
                    Bitmap bitmap = getFirstFrame(videoPath);
                    if (bitmap != null) {
                        coverView.setImageBitmap(bitmap);
                        coverView.setVisibility(View.VISIBLE);
                        int getWidth = bitmap.getWidth();
                        int getHeight = bitmap.getHeight();
                        doMeasure(getWidth, getHeight);
                    }
                }
            }
            LogEvvitra.e("EvvitraBaseNativesVideoView " + "mVideoCover" + " VISIBLE" + "==" + (coverView.getVisibility() == View.VISIBLE));

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);

        }

    }

    //调用startPlay 播放
    public final void startPlay(String path, String coverUrl) {

        try {
            // Both are stored first because showCover reads them later in this call.
            this.coverUrl = coverUrl;
            this.videoPath = path;
            // Only network type 2 downloads the video file before playing; every other type hands
            // the path straight to the state listener.
            if (2 == NetworkState.networkType) {
                LogEvvitra.e("EvvitraBaseVideoViewControler WIFI " + " =- " + NetworkState.networkType);
                // A new cache object replaces any earlier one, so release cancels only the most
                // recent download.
                downloader = new VideoCache();

                try {
                    LogEvvitra.e("downVideo begin= ");
                    if (downloader != null) {
                        // The context comes from attachToLayout; without it no download starts,
                        // yet the cover and spinner below are still shown.
                        if (context != null) {
                            RedownloadCallback listener = new RedownloadCallback(NativesVideoView2.this);
                            try {
                                LogEvvitra.e("downVideo begin= ");
                                // The URL is passed twice: HttpRequestUtil fetches it, and the
                                // callback keeps it to show in the redownload layout on failure.
                                VideoDownloadCallback callback = new VideoDownloadCallback(downloader, context, listener, path);
                                HttpRequestUtil.downloadVideo(path, callback);
                            } catch (Throwable throwable) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                            }

                        }
                    }
                } catch (Throwable throwable) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                }

                // Runs right after the download request is issued, so the cover and spinner show
                // while the file is still arriving.
                showCover();
                showLoading();

            } else {
                LogEvvitra.e("EvvitraBaseVideoViewControler NETWORK " + " =- " + NetworkState.networkType);
                LogEvvitra.e("EvvitraBaseVideoViewControler " + "setDataSource setDataSource" + "=path " + path);
                LogEvvitra.e("EvvitraBaseVideoViewControler " + "setDataSource isAutoPlay()=" + " " + autoPlay);
                showCover();
                if (autoPlay) {
                    showLoading();
                } else {
                    showPlayButton();
                }
                // The listener is cast to NativesVideoStateListener; any other implementation
                // throws ClassCastException, which the outer catch reports.
                if (stateListener != null) {
                    ((NativesVideoStateListener) stateListener).onSetDataSource(path);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    public final void doMeasure(int width, int height) {

        try {
            // With videoWidth and videoHeight at 0 the spec mode is UNSPECIFIED, so the measured
            // size equals the image size and the ratios below come out equal.
            int measuredWidth = View.getDefaultSize(width, videoWidth);
            int measuredHeight = View.getDefaultSize(height, videoHeight);
            LogEvvitra.e("EvvitraBaseNativesVideoView " + "doMeasure " + "layoutScaleMode = " + this.layoutScaleMode + "  width= " + measuredWidth + "  height= " + measuredHeight + " + widthSpecSize == " + "+ mVideoWidth =" + "=" + width + "  mVideoHeight=" + "=" + height);
            // A zero or negative image size skips the scaling, and those raw values are written to
            // the layout params unchanged.
            if (width > 0 && height > 0) {
                float videoRatio = (float) width / height;
                // A measured height of 0 makes viewRatio 0, so any positive image ratio counts as
                // wider.
                float viewRatio = measuredHeight > 0 ? (float) measuredWidth / (float) measuredHeight : 0.0F;
                boolean wider;
                if (videoRatio > viewRatio) {
                    wider = true;
                } else {
                    wider = false;
                }

                // decide whether the width is kept and the height derived from the aspect ratio
                boolean fitWidth;
                // Example: a 1920x1080 image in a 1080x1920 area gives 1.78 > 0.5625, so wider is
                // true; mode 4 keeps width 1080 and derives height 1080*1080/1920 = 607, while
                // mode 2 keeps height 1920 and derives width 1920*1920/1080 = 3413.
                if (layoutScaleMode == 2) {
                    fitWidth = !wider;
                } else {
                    fitWidth = layoutScaleMode == 5 || wider;
                }

                if (fitWidth) {
                    // Multiplies before dividing so the integer result keeps precision; the
                    // fraction is dropped.
                    measuredHeight = height * measuredWidth / width;
                } else {
                    measuredWidth = width * measuredHeight / height;
                }
            }

            // Needs the video view from attachToLayout; after release it is null and the exception
            // is caught and reported.
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.width = measuredWidth;
            layoutParams.height = measuredHeight;
            videoView.setLayoutParams(layoutParams);

            LogEvvitra.e("EvvitraBaseNativesVideoView " + "doMeasure " + "layoutScaleMode = " + this.layoutScaleMode + "  width= " + measuredWidth + "  height= " + measuredHeight);

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    //初始化
    public final void attachToLayout(final FrameLayout frameLayout) {
        try {
            // A null layout or one without a context leaves every view field unset, and the other
            // methods then do nothing or report errors.
            if (frameLayout != null && frameLayout.getContext() != null) {
                this.context = frameLayout.getContext();
                final FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                videoParams.gravity = Gravity.CENTER;
                this.videoView = new ScaledVideoView(frameLayout.getContext());
                this.videoView.setLayoutParams(videoParams);
                if (this.videoView != null && this.videoView.getParent() != null && this.videoView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) videoView.getParent()).removeView(this.videoView);
                }
                // Added first so the cover and controls added after it are drawn above it in the
                // FrameLayout.
                frameLayout.addView(this.videoView);

                FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                coverParams.gravity = Gravity.CENTER;
                coverView = new VideoCoverView(frameLayout.getContext());
                // Hidden until showCover, showPlayButton or showLoading makes it visible.
                coverView.setVisibility(View.GONE);
                if (coverView != null && coverView.getParent() != null && coverView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) coverView.getParent()).removeView(coverView);
                }
                frameLayout.addView(coverView, coverParams);

                // With attachToRoot true, inflate returns frameLayout itself, so the lookups below
                // search the whole frame for the control views.
                View layout = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.evvitra_media_controller, frameLayout, true);
                progressBar = layout.findViewById(R.id.evvitra_progressBar_circle);
                playIcon = layout.findViewById(R.id.evvitra_play_icon);
                redownloadLayout = layout.findViewById(R.id.evvitra_redownload_layout);
                // The spinner and play icon both start hidden; showLoading or showPlayButton
                // decides which one appears.
                progressBar.setVisibility(View.GONE);

                playIcon.setVisibility(View.GONE);

                // Each time the video view reports its measured size, the cover is given the same
                // size so it covers the video exactly.
                videoView.setMeasuredDimensionListener(new ScaledVideoView.MeasuredDimensionListener() {
                    public final void onMeasured(int width, int height) {
                        try {
                            ViewGroup.LayoutParams params = coverView.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            LogEvvitra.e("EvvitraBaseNativesVideoView mVideoCover" + " onVideoSizeChanged" + " getWidth==" + width + "  ---getHeight =" + height);
                            coverView.setLayoutParams(params);
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    //显示封面 显示播放icon
    public final void showPlayButton() {
        try {
            // Does nothing until attachToLayout has found all three views.
            if (coverView != null && progressBar != null && playIcon != null) {
                coverView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public final void showLoading() {
        try {
            // Same guard as showPlayButton; the cover stays visible behind the spinner while
            // loading.
            if (coverView != null && progressBar != null && playIcon != null) {
                coverView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public interface VideoStateListener {

    }
}
