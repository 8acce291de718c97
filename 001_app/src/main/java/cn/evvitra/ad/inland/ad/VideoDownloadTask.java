/*
 * Fetches a video ad's media, saves it to a local file and points the ad's video view at that
 * file. When run, it requests the URL through VideoDownloader and passes the response body to
 * FileDownloadUtils.download. On finish it sets the file as the view's data source and reports
 * render success with the view. A failure in either the request or the copy becomes an AdError2
 * for the ad's render listener.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.view.video.EvvitraBaseVideoView;
import cn.evvitra.ad.inland.base.network.VideoCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

import okhttp3.ResponseBody;

public final class VideoDownloadTask implements Runnable {

    public final VideoAdView videoAdView;
    public final String videoAudioUrl;
    public final String fileVideoPath;

    public VideoDownloadTask(VideoAdView videoAdView, String videoAudioUrl, String fileVideoPath) {
        this.videoAdView = videoAdView;
        this.videoAudioUrl = videoAudioUrl;
        this.fileVideoPath = fileVideoPath;
    }

    @Override
    public void run() {
        VideoDownloader.downloadVideo(videoAudioUrl, new VideoCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // The write runs on FileDownloadUtils' pool, and its listener runs on the Looper
                // of the thread that invokes this callback.
                FileDownloadUtils.download(responseBody, fileVideoPath
                        , new FileDownloadUtils.DownloadListener2() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {
                                EvvitraBaseVideoView videoView = videoAdView.videoView;
                                if (videoView != null
                                        && videoAdView.videoData != null
                                        && fileVideoPath != null) {
                                    videoView.setDataSource(fileVideoPath);
                                }
                                // Render success is reported even when the data source was not set
                                // because the view, video data or path was null.
                                if (videoAdView.renderListener != null) {
                                    videoAdView.renderListener.onAdRenderSuccess(videoAdView.videoView);
                                }
                            }

                            @Override
                            public void onFailure(EvvitraAdBaseError baseError) {
                                // Copy failures, such as the 20007 error from FileDownloadUtils,
                                // are rewrapped with the same code and message.
                                if (VideoAdView.getRenderListener(videoAdView) != null) {
                                    VideoAdView.getRenderListener(videoAdView).onAdRenderFailure2(new AdError2(baseError.getErrorCode(),
                                            baseError.getErrorMessage()));
                                }
                            }
                        });
            }

            @Override
            public void onFail(EvvitraAdBaseError baseError) {
                // A null error from the request is dropped, leaving the listener without a failure
                // call.
                if (VideoAdView.getRenderListener(videoAdView) != null && baseError != null) {
                    VideoAdView.getRenderListener(videoAdView).onAdRenderFailure2(new AdError2(baseError.getErrorCode(), baseError.getErrorMessage()));
                }
            }
        });
    }
}
