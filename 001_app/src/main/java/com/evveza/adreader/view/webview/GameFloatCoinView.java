package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * The coin bubble over a game. While the player keeps touching the game, play time adds up; each
 * goldDuration seconds of play earns goldNum coins, which the listener is told of and the bubble
 * shows for popDuration seconds. Without touches for a while the count pauses.
 */
public class GameFloatCoinView extends FrameLayout {

    public interface GameCoinListener {
        void onCoinAdded();
    }

    private static final long IDLE_MS = 10000;
    private TextView coinText;
    private GameCoinListener listener;
    private int popDurationSeconds = 2;
    private int goldDurationSeconds = 60;
    private int goldNum;
    private boolean landscape;
    private boolean running;
    private long lastTouchTime;
    private int playedSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (System.currentTimeMillis() - lastTouchTime < IDLE_MS) {
                playedSeconds++;
                if (playedSeconds >= goldDurationSeconds) {
                    playedSeconds = 0;
                    onCoinEarned();
                }
            }
            postDelayed(this, 1000);
        }
    };
    private final Runnable hideCoin = () -> coinText.setText("");

    public GameFloatCoinView(Context context) {
        this(context, null);
    }

    public GameFloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameFloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_game_float_coin, this, true);
        coinText = findViewById(R.id.game_float_coin_text);
    }

    public void setCoinConfig(int popDuration, int goldDuration, int goldNum, int landscape) {
        this.popDurationSeconds = Math.max(1, popDuration);
        this.goldDurationSeconds = Math.max(1, goldDuration);
        this.goldNum = goldNum;
        this.landscape = landscape == 1;
        setRotation(this.landscape ? 90 : 0);
    }

    public void setGameCoinListener(GameCoinListener listener) {
        this.listener = listener;
    }

    /**
     * screen "left"/"right" picks the side, mention "top"/"bottom" the edge.
     */
    public void updateLocation(String screen, String mention) {
        boolean left = "left".equals(screen);
        boolean bottom = "bottom".equals(mention);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = (left ? Gravity.START : Gravity.END) | (bottom ? Gravity.BOTTOM : Gravity.TOP);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
            params.removeRule(left ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(bottom ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(left ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            params.addRule(bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            return;
        }
        setLayoutParams(lp);
    }

    public void onWebTouch() {
        lastTouchTime = System.currentTimeMillis();
    }

    public void show() {
        if (running) {
            return;
        }
        running = true;
        lastTouchTime = System.currentTimeMillis();
        postDelayed(tick, 1000);
    }

    public void hide() {
        running = false;
        removeCallbacks(tick);
        removeCallbacks(hideCoin);
    }

    public int getPlayedSeconds() {
        return playedSeconds;
    }

    private void onCoinEarned() {
        coinText.setText("+" + goldNum);
        removeCallbacks(hideCoin);
        postDelayed(hideCoin, popDurationSeconds * 1000L);
        if (listener != null) {
            listener.onCoinAdded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide();
    }
}
