package com.pelvavik.plugin;

import android.animation.Animator;
import android.view.View;

public interface AnimatedAdItem {
    View getView();

    Animator createAnimator(View targetView);

    long getCreateTime();
}
