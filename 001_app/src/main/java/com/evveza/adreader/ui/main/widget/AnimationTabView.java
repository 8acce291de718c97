/*
 * A Lottie animation view that acts as a checkable tab: checking it plays the animation, and
 * unchecking it stops the animation and rewinds it to the first frame.
 */
package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationTabView extends LottieAnimationView implements Checkable {
    private boolean checked = false;

    public AnimationTabView(Context context) {
        super(context);
    }

    public AnimationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The flag is stored before the animation calls, so isChecked follows the last request
        // even if an exception is printed and swallowed here; a running animation is cancelled
        // first, so checking again restarts playback.
        try {
            if (isAnimating()) {
                cancelAnimation();
            }
            if (checked) {
                playAnimation();
            } else {
                cancelAnimation();
                setProgress(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
