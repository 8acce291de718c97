package com.evveza.adreader.view.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evveza.adreader.activity.WebViewActivity;

/**
 * The exit button over a running game. A tap leaves the game: to jumpUrl when one is set (in the
 * web page when jumpType is "web"), otherwise by closing the game's screen; a game opened from the
 * game center (mainRunGame) only closes.
 */
public class GameExitView extends FrameLayout {
    public boolean mainRunGame;
    public String jumpUrl;
    public String jumpType;

    public GameExitView(Context context) {
        this(context, null);
    }

    public GameExitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameExitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> exitGame());
    }

    /**
     * Turns the button to match a landscape game (degrees, e.g. 90).
     */
    public void setOrientation(int degrees) {
        setRotation(degrees);
    }

    private void exitGame() {
        Context context = getContext();
        if (!mainRunGame && !TextUtils.isEmpty(jumpUrl) && context instanceof Activity) {
            WebViewActivity.showWithTrace(context, jumpUrl, TextUtils.isEmpty(jumpType) ? "web" : jumpType, "", "game_exit");
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
