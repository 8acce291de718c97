/*
 * Turns drags on the player into seeking, volume and brightness changes, and passes single taps
 * through to the views underneath. OnCreateView inflates a TouchView, finds its overlays and
 * registers a gesture listener: onDown records the starting position, volume and brightness,
 * onScroll picks a mode from the first drag and updates the overlays, and onUp hides them and
 * applies any pending seek. touchMode, downEvent and the start values are shared between these
 * callbacks, so each gesture relies on onDown having run first. Play-state and full-screen changes
 * switch gestures on or off through setGestureEnable.
 */
package com.zenvorio.player.ylplayer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvorio.common.Util;
import com.zenvorio.player.R;
import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.PlayerState;

public class TouchPlayerUI extends AbsYLPlayerUI {

    public TouchView view;
    /**
     * Copy of the latest down event. Scroll distances are measured from it, and a single tap
     * replays it to the parent. The old copy is recycled before it is replaced.
     */
    private MotionEvent downEvent;
    private SoundView soundView;
    private ViewGroup volumeContainer;
    private SunView sunView;
    /**
     * Brightness is kept on a 0..255 scale. nowBrightness carries over between gestures, and
     * startBrightness is its snapshot taken at each down.
     */
    private int startBrightness;
    private int nowBrightness;

    private ProgressBar volumeProgress;

    private static final int TOUCH_TYPE_UNKNOWN = -1;
    private static final int TOUCH_TYPE_TIME = 0;
    private static final int TOUCH_TYPE_VOL = 1;
    private static final int TOUCH_TYPE_BRI = 2;
    /**
     * Reset to UNKNOWN on every down and up, and fixed by the first scroll of a gesture.
     */
    private int touchMode = TOUCH_TYPE_UNKNOWN;

    private TextView timeTotal;
    private TextView timeNow;
    private ViewGroup timeContainer;
    /**
     * Last seek target in milliseconds shown in the overlay. It is only applied to the player in
     * onUp.
     */
    private long seekTime;
    private long startTime;
    private int startVolume;
    /**
     * Set by initTotal. It is the upper bound for seek targets, and stays 0 until the player has
     * reached PREPARED.
     */
    private long totalTime;

    private boolean enableOnlyOnFull = true;

    @Override
    public View OnCreateView(ViewGroup parent) {
        view = (TouchView) LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_touch_player_ui, parent,false);
        // The view is already assigned at this point, so the initial enable state reaches it.
        if(enableOnlyOnFull){ setGestureEnable(playerEngine.get().isFullScreen()); }
        volumeContainer = view.findViewById(R.id.volume_container);

        soundView = (SoundView) view.findViewById(R.id.sound_view);
        sunView = (SunView) view.findViewById(R.id.sun_view);
        volumeProgress = (ProgressBar) view.findViewById(R.id.volume_progress);
        nowBrightness = Util.Brightness.getSystemBrightness(parent.getContext());
        timeNow = (TextView) view.findViewById(R.id.time_now);
        timeTotal = (TextView) view.findViewById(R.id.time_total);
        timeContainer = view.findViewById(R.id.time_container);

        // Fills in the total time at once if the player is already prepared. Otherwise
        // onPlayStateChange does it later.
        initTotal();

        view.setOnGestureListener(new TouchView.SimpleOnTouchListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                view.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.dispatchTouchEvent(downEvent);
                parent.dispatchTouchEvent(MotionEvent.obtain(e));
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                    }
                });
                return true;
            }


            @Override
            public boolean onDown(MotionEvent e) {
                if (downEvent != null) { downEvent.recycle(); }
                downEvent = MotionEvent.obtain(e);
                startBrightness = nowBrightness;//存储刚开始时的亮度

                if (playerEngine != null && playerEngine.get() != null) {
                    // If the position can't be read here, onScroll reads it again when startTime
                    // is 0 or less.
                    startTime = playerEngine.get().getCurrentPosition();
                    startVolume = playerEngine.get().getCurrentVolume();
                }

                touchMode = TOUCH_TYPE_UNKNOWN;
                return true;
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The mode becomes TIME only when the first scroll is mostly horizontal. Otherwise
                // the else branch locks it to VOL or BRI by screen side, and later horizontal
                // movement doesn't switch it.
                if (touchMode == TOUCH_TYPE_UNKNOWN && Math.abs(distanceX) > Math.abs(distanceY)) {
                    touchMode = TOUCH_TYPE_TIME;
                }

                if (touchMode == TOUCH_TYPE_TIME) {
                    // Seeking is allowed only while the state value lies strictly between PREPARED
                    // and STOP.
                    if (playerEngine != null && playerEngine.get() != null && playerEngine.get().getPlayerState().value > PlayerState.PREPARED.value && playerEngine.get().getPlayerState().value < PlayerState.STOP.value) {
                        if (startTime <= 0) {
                            startTime = playerEngine.get().getCurrentPosition();
                        }
                        float deltaX = e2.getX() - downEvent.getX();
                        float speedX = 1.8f;
                        // Example: a duration of 600000 ms, a width of 1000 px and a 100 px drag
                        // to the right give 600000*100/1000*1.8 = 108000 ms past startTime. A
                        // full-width drag spans 1.8 durations.
                        float deltaLeft = (playerEngine.get().getDuration() * deltaX / view.getWidth()) * speedX;
                        float seekTime = deltaLeft + startTime;
                        // The target is clamped to the range 0 to totalTime-500.
                        if (seekTime < 0) {
                            seekTime = 0;
                        }
                        if (seekTime >= totalTime) {
                            seekTime = totalTime - 500;
                        }
                        // The overlay text changes only when the target moves more than 500 ms
                        // from the last shown value. The field still holds its value from the
                        // previous gesture.
                        if (Math.abs(TouchPlayerUI.this.seekTime - seekTime) > 500) {
                            TouchPlayerUI.this.seekTime = (long) seekTime;
                            // This block runs once per gesture, when the time overlay first
                            // appears.
                            if (timeContainer.getVisibility() != View.VISIBLE) {
                                timeContainer.setVisibility(View.VISIBLE);
                                playerEngine.get().getCurrentPlayerView().C();
                            }
                            // formatDuration is given whole seconds.
                            timeNow.setText(Util.Time.formatDuration(TouchPlayerUI.this.seekTime / 1000));
                        }
                    }
                } else {
                    if (playerEngine != null && playerEngine.get() != null) {
                        // e1 is the point where the gesture started, so the screen side is fixed
                        // for the whole drag.
                        if (e1.getX() > view.getWidth() / 2.0f) {//判断当前触碰位置在右
                            float deltaY = downEvent.getY() - e2.getY();
                            float speedVol = 1.8f; // 声音变化速度
                            // Example: a max volume of 15, a height of 1000 px and a 200 px upward
                            // drag give 15*200/1000*1.8 = 5.4. From startVolume 5 this gives
                            // newVolume 10 after truncation, and progress 1040 on a 0..1500 bar.
                            // Scaling by 100 lets the bars move smoothly between whole volume
                            // steps.
                            float deltaVolume = (playerEngine.get().getMaxVolume() * deltaY / view.getHeight() * speedVol);
                            int newVolume = (int) (deltaVolume + startVolume);
                            float tempProgress = (deltaVolume + startVolume) * 100;
                            if (touchMode != TOUCH_TYPE_VOL) {
                                touchMode = TOUCH_TYPE_VOL;
                                sunView.setVisibility(View.GONE);
                                soundView.setVisibility(View.VISIBLE);
                                soundView.setMaxProgress(playerEngine.get().getMaxVolume() * 100);
                                volumeProgress.setMax(playerEngine.get().getMaxVolume() * 100);
                                volumeContainer.setVisibility(View.VISIBLE);
                            }
                            if (tempProgress < 0) {
                                tempProgress = 0;
                            }
                            volumeProgress.setProgress((int) tempProgress);
                            soundView.setProgress(tempProgress);
                            // setVolume is skipped when the truncated volume is unchanged.
                            if (newVolume == playerEngine.get().getCurrentVolume()) { return true; }

                            playerEngine.get().setVolume(newVolume);
                        } else {// 左半屏，调节亮度
                            float deltaY = downEvent.getY() - e2.getY();// 上滑，为正，下滑为负
                            float speedBri = 1.5f; // 亮度变化速度
                            // Example: a height of 1000 px and a 400 px upward drag give
                            // 400*255/1000*1.5 = 153, which is added to startBrightness.
                            float deltaBrightNess = (deltaY * 255 / view.getHeight() * speedBri);

                            nowBrightness = (int) deltaBrightNess + startBrightness;
                            if (nowBrightness > 255) { nowBrightness = 255; }

                            // The window and the brightness overlays are only updated when the
                            // view's context is an Activity.
                            if (view.getContext() instanceof Activity) {
                                Window window = ((Activity) view.getContext()).getWindow();
                                WindowManager.LayoutParams windowLp = window.getAttributes();
                                // -1 hands control back to the system setting. Values of 0 or less
                                // use 1/255, and the rest map 0..255 onto the 0..1 range of
                                // screenBrightness.
                                if (nowBrightness == -1) {
                                    windowLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                                } else {
                                    windowLp.screenBrightness = (nowBrightness <= 0 ? 1 : nowBrightness) / 255f;
                                }
                                window.setAttributes(windowLp);
                                if (touchMode != TOUCH_TYPE_BRI) {
                                    touchMode = TOUCH_TYPE_BRI;
                                    soundView.setVisibility(View.GONE);
                                    sunView.setVisibility(View.VISIBLE);
                                    sunView.setMaxProgress(255);
                                    volumeProgress.setMax(255);
                                    volumeContainer.setVisibility(View.VISIBLE);
                                }
                                // Negative values are clamped to 0 only after they have been
                                // applied to the window, for display on the bars.
                                if (nowBrightness < 0) { nowBrightness = 0; }
                                sunView.setProgress(nowBrightness);
                                volumeProgress.setProgress(nowBrightness);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onUp(MotionEvent event) {
                // Read before the containers are hidden. It is true only if a seek target was
                // shown during this gesture.
                boolean seeking = timeContainer.getVisibility() == View.VISIBLE;
                volumeContainer.setVisibility(View.GONE);
                timeContainer.setVisibility(View.GONE);

                // The seek is performed once, on release, and only for a horizontal gesture whose
                // time overlay appeared.
                if (touchMode == TOUCH_TYPE_TIME && seeking) {
                    if (playerEngine != null && playerEngine.get() != null) {
                        playerEngine.get().seekTo(seekTime);
                    }
                }

                touchMode = TOUCH_TYPE_UNKNOWN;
                return true;
            }
        });
        return view;
    }

    @Override
    public int getRootID() {
        return R.id.root_touch;
    }

    public void initTotal() {
        // The duration is read only from PREPARED up to, but not including, STOP.
        if (timeTotal != null && playerEngine != null && playerEngine.get() != null && playerEngine.get().getPlayerState().value >= PlayerState.PREPARED.value && playerEngine.get().getPlayerState().value < PlayerState.STOP.value) {
            totalTime = playerEngine.get().getDuration();
            timeTotal.setText(" / " + Util.Time.formatDuration(totalTime / 1000));
        }
    }

    /**
     * Leaving full screen resets the window brightness from Util.Brightness.getSystemBrightness,
     * which drops any level set by dragging.
     */
    @Override
    public void onExitFull() {
        super.onExitFull();
        if (view != null) {
            if (view.getContext() instanceof Activity) {
                Window window = ((Activity) view.getContext()).getWindow();
                WindowManager.LayoutParams windowLp = window.getAttributes();
                nowBrightness =  Util.Brightness.getSystemBrightness(view.getContext());
                if (nowBrightness == -1) {
                    windowLp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                } else {
                    windowLp.screenBrightness = (nowBrightness <= 0 ? 1 : nowBrightness) / 255f;
                }
                window.setAttributes(windowLp);
            }
        }
        // Gestures are disabled here only when they are limited to full screen.
        if(enableOnlyOnFull) { setGestureEnable(false); }
    }

    @Override
    public void onFull() {
        super.onFull();
        // Full screen always enables gestures, whatever enableOnlyOnFull holds.
        setGestureEnable(true);
    }

    @Override
    public void onPlayStateChange(PlayData data, PlayerState oldState, PlayerState newState) {
        super.onPlayStateChange(data, oldState, newState);
        initTotal();
        // From PREPARED up to, but not including, COMPLETE, full screen enables gestures. Outside
        // full screen they are disabled only if enableOnlyOnFull is set. Every other state
        // disables them.
        if(playerEngine.get() != null && newState.value >= PlayerState.PREPARED.value && newState.value < PlayerState.COMPLETE.value) {
            if(playerEngine.get().isFullScreen()){
                setGestureEnable(true);
            } else {
                if(enableOnlyOnFull) { setGestureEnable(false); }
            }
        } else {
            setGestureEnable(false);
        }
    }

    /**
     * Returns this for chaining. It doesn't change the current enable state, only later decisions.
     */
    public IYLPlayerUI setEnableOnlyOnFull(boolean enableOnlyOnFull) {
        this.enableOnlyOnFull = enableOnlyOnFull;
        return this;
    }

    public void setGestureEnable(boolean enable){
        // Does nothing before OnCreateView has run. OnCreateView then applies the initial state
        // itself.
        if(view != null){ view.setGestureEnable(enable); }
    }

}
