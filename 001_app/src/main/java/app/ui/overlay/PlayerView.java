/*
 * Wraps a PlayerCore child view in a container that forwards playback, options, config parsing and
 * geometry queries to it, and gives it the whole measured area. While the core is not playing and
 * a video path is set, a bitmap decoded from that path is drawn over it. When the core reports a
 * ready frame, that bitmap is recycled and a redraw is posted, so the core's own output shows
 * instead. Layout, measure and draw check for a released core; the other forwarding methods use it
 * directly.
 */
package app.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import app.fling.EngineContext;
import app.fling.view.NamedTarget;

public class PlayerView extends ViewGroup implements NamedTarget {

    private EngineContext playerContext;

    private PlayerCore player;

    // 未播放时绘制的图片路径
    private String videoPath;
    /**
     * Decoded lazily in dispatchDraw and reused; null means the next non-playing draw decodes
     * again.
     */
    private Bitmap lastFrame;
    public PlayerView(EngineContext context) {
        super(context.context);
        playerContext = context;
        player = new PlayerCore(context,new FrameListener());
        addView(player);
    }

    public void setSound(float sound){
        player.setSound(sound);
    }

    public void setVideoMute(boolean on){
        player.setVideoMute(on);
    }

    /**
     * 对外接口，释放播放视频
     */
    public void release(){
        if(player != null) {
            player.release();
            // With the core gone, layout and draw skip it and measuring falls back to the
            // ViewGroup default.
            player = null;
        }
    }

    /**
     * 播放视频
     */
    public void play(String path,int playCount,String onFrameBeginSound,String onFrameEndSound,String onActionSound){
        player.play(path,playCount,onFrameBeginSound,onFrameEndSound,onActionSound);
    }

    /**
     * 对外接口，设置player播放视频属性
     */
    public void setOptions(boolean isForceToPlay,boolean isEndOnComplete){
        player.setOptions(isForceToPlay,isEndOnComplete);
    }

    /**
     * 对外接口，从xml中解析配置
     * @param parser
     * @param path 未使用
     */
    public boolean parseConfig(XmlPullParser parser, String path){
        return player.parseConfig(parser);
    }
    /**
     * 对外接口，暂停视频播放
     */
    public void pause(){
        player.pause();
    }

    /**
     * 对外接口，暂停后恢复视频播放
     */
    public void resume(){
        player.resume();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (player != null) {
            player.layout(0,0,getMeasuredWidth(),getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (player == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        player.measure(widthMeasureSpec,heightMeasureSpec);
        // The container takes exactly the core's measured size rather than the specs it was given.
        setMeasuredDimension(player.getMeasuredWidth(),player.getMeasuredHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after the children lets the bitmap cover the core's area until playback starts.
        if (player != null && !player.playing && videoPath != null) {
            if (lastFrame == null) {
                // decodeFile yields null for an unreadable file; then nothing is drawn and
                // decoding is retried on each draw.
                lastFrame = BitmapFactory.decodeFile(videoPath);
            }
            if (lastFrame != null) {
                canvas.drawBitmap(lastFrame, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
    }

    public class FrameListener implements PlayerCore.FrameCallback {
        @Override
        public void onFrameReady() {
            // Recycling frees the pixels; clearing the field lets a later stop decode the image
            // again.
            if(lastFrame!=null&&!lastFrame.isRecycled()) {
                lastFrame.recycle();
                lastFrame = null;
            }
            // getHandler is null while the view is detached, so no redraw is posted then; a zero
            // delay still runs invalidate on the handler's thread.
            Handler handler = getHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                },0);
            }
        }
    }

    public void setVideoPath(String path) {
        // Plain concatenation with no separator, e.g. basePath "res/" and path "a.png" give
        // "res/a.png"; clearing lastFrame forces the new file to be decoded.
        this.videoPath = playerContext.basePath + path;
        lastFrame = null;
    }

    public float getXValue() {
        return player.getXValue();
    }

    public float getYValue() {
        return player.getYValue();
    }

    public float getWidthValue() {
        return player.getWidthValue();
    }

    public float getHeightValue() {
        return player.getHeightValue();
    }

    @Override
    public void setName(String name) {

    }

    @Override
    public String getName() {
        return player.getName();
    }

    @Override
    public void prependPrefix(String prefix) {

    }

    @Override
    public void appendSuffix(String suffix) {
        player.appendSuffix(suffix);
    }

    public float getCurProcess() {
        return player.getCurProcess();
    }

    public int getCurPlayCount() {
        return player.getCurPlayCount();
    }

    public MediaPlayer getCurMediaplay() {
        return player.getmMediaPlayer();
    }
}
