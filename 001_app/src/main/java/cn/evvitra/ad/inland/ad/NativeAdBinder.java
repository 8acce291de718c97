package cn.evvitra.ad.inland.ad;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a native ad to the app's views: clicks on the click views (with where they were touched),
 * clicks on the close views, and the container's first time on screen.
 */
public final class NativeAdBinder {
    private final ViewGroup container;
    private final List<View> clickViews = new ArrayList<>();
    private final List<View> closeViews = new ArrayList<>();
    private AdTag adTag;
    private boolean exposed = false;
    private float rawX;
    private float rawY;
    private final ViewTreeObserver.OnPreDrawListener exposureListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkExposure();
            return true;
        }
    };

    public NativeAdBinder(Activity activity, ViewGroup container, List<View> clickViews, List<View> closeViews, AdTag adTag) {
        this.container = container;
        this.adTag = adTag;
        if (clickViews != null) {
            this.clickViews.addAll(clickViews);
        }
        if (closeViews != null) {
            this.closeViews.addAll(closeViews);
        }
        bind();
    }

    private void bind() {
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                }
                return false;
            }
        };
        for (View view : clickViews) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener(touchListener);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adTag != null) {
                        adTag.onAdClick(new EvvitraADClickType("click", (int) rawX + "," + (int) rawY, "main", "view", ""));
                    }
                }
            });
        }
        for (View view : closeViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adTag != null) {
                        adTag.onClose();
                    }
                }
            });
        }
        if (container != null) {
            container.getViewTreeObserver().addOnPreDrawListener(exposureListener);
        }
    }

    private void checkExposure() {
        try {
            if (exposed || container == null || adTag == null || !container.isShown()) {
                return;
            }
            Rect visible = new Rect();
            if (container.getGlobalVisibleRect(visible) && visible.width() * visible.height() * 2 >= container.getWidth() * container.getHeight()) {
                exposed = true;
                container.getViewTreeObserver().removeOnPreDrawListener(exposureListener);
                adTag.onAdExposure();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public void release() {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(null);
                view.setOnTouchListener(null);
            }
        }
        for (View view : closeViews) {
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
        if (container != null) {
            container.getViewTreeObserver().removeOnPreDrawListener(exposureListener);
        }
        adTag = null;
    }
}
