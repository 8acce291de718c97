package com.evveza.adreader.view.KuaiShouDp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.adreader.R;

/**
 * The floating entry to the short-video (Kuaishou content) page, pinned to the right edge of the
 * host screen. init (or show) adds it to the screen, hide takes it away.
 */
public class KsDpBtView extends FrameLayout {

    public KsDpBtView(Context context) {
        this(context, null);
    }

    public KsDpBtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsDpBtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ks_dp_entry);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts the button on the host screen (again, after hide took it away).
     */
    public void init() {
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            content.addView(this, params);
            setVisibility(VISIBLE);
        }
    }

    public void show() {
        init();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
