/*
 * Contract for an inline video player: playback control, position and buffering queries, state
 * checks and configuration setters. The setters return ApiMediaView so calls can be chained, as
 * BaseNativeAd.createVideoView chains site id, cover URL, loading style, autoplay, source and size
 * before attaching a MediaListener2.
 */
package ad.media.player;

import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.Map;

public interface MediaPlayer2 {

    void start();

    void resume();

    void pause();

    void release();

    void releasePlayer();

    void start(long position);

    long duration();

    long getCurrentPosition();

    void progressCallBack(long position, int percent);

    int getBufferPercentage();

    ApiMediaView setSiteId(int siteId);

    ApiMediaView setBeforeUrl(String url);

    ApiMediaView setAfterUrl(String url);

    ApiMediaView setDataSource(String url);

    String getBeforePicUrl();

    String getAfterUrl();

    boolean isAfterWeb();

    int getLoadingDefaultResId();

    ApiMediaView setLoadingImgStyle(int style);

    boolean isAutoPlayer();

    ApiMediaView setAutoPlay(boolean autoplay);

    ApiMediaView setAfterWebUrl(String url);

    ApiMediaView setDataSource(String url, Map<String, String> headers);

    ApiMediaView setVideoSize(int width, int height);

    void setMediaListener(MediaListener2 mediaListener);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isCompleted();

    boolean isBufferingPlaying();

    boolean isPlaying();

    boolean isError();

    boolean isBufferingPaused();

    boolean isPaused();

    /**
     * Unlike the other setters this returns MediaPlayer2, so a chain continued after it loses the
     * ApiMediaView type.
     */
    MediaPlayer2 setSplash(boolean isSplash);
}
