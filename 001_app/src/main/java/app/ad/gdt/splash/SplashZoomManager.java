package app.ad.gdt.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;

/**
 * Carries a zoomed-out GDT splash from the splash screen into the next screen: bindSplash keeps
 * the splash view with its place on screen, zoomOutToContainer moves it into the new content
 * view and shrinks it into the bottom-right corner.
 */
public class SplashZoomManager {
    private static final String TAG = "SplashZoomManager";
    private static final int ANIMATION_TIME = 300;
    private static final float ZOOM_WIDTH_RATIO = 0.3f;
    private static final int ZOOM_MARGIN_DP = 16;
    private static final int ZOOM_MARGIN_BOTTOM_DP = 100;

    private static volatile SplashZoomManager instance;

    /**
     * Set when the splash asks to zoom out; the next screen clears it when it takes the splash.
     */
    public boolean isAnimating;

    private SplashAD splashAd;
    private View splashView;
    private final int[] originLocation = new int[2];
    private int originWidth;
    private int originHeight;
    private int decorWidth;
    private int decorHeight;

    private SplashZoomManager() {
    }

    public static SplashZoomManager getInstance() {
        if (instance == null) {
            synchronized (SplashZoomManager.class) {
                if (instance == null) {
                    instance = new SplashZoomManager();
                }
            }
        }
        return instance;
    }

    public void bindSplash(SplashAD splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        if (splashView != null) {
            splashView.getLocationOnScreen(originLocation);
            originWidth = splashView.getWidth();
            originHeight = splashView.getHeight();
        }
        if (decorView != null) {
            decorWidth = decorView.getWidth();
            decorHeight = decorView.getHeight();
        }
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }

    /**
     * Returns the container that now holds the splash, or null when no splash was bound.
     */
    public ViewGroup zoomOutToContainer(ViewGroup fromParent, ViewGroup toParent, final ZoomCallback callback) {
        final View view = splashView;
        if (view == null || toParent == null) {
            return null;
        }
        splashView = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Context context = toParent.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        int parentWidth = decorWidth > 0 ? decorWidth : (fromParent != null ? fromParent.getWidth() : toParent.getWidth());
        int parentHeight = decorHeight > 0 ? decorHeight : (fromParent != null ? fromParent.getHeight() : toParent.getHeight());
        int width = originWidth > 0 ? originWidth : parentWidth;
        int height = originHeight > 0 ? originHeight : parentHeight;

        int[] parentLocation = new int[2];
        toParent.getLocationOnScreen(parentLocation);

        final FrameLayout container = new FrameLayout(context);
        container.addView(view, new FrameLayout.LayoutParams(width, height));
        toParent.addView(container, new FrameLayout.LayoutParams(width, height));
        container.setPivotX(0);
        container.setPivotY(0);
        container.setX(originLocation[0] - parentLocation[0]);
        container.setY(originLocation[1] - parentLocation[1]);

        float scale = width > 0 ? (parentWidth * ZOOM_WIDTH_RATIO) / width : 1f;
        float targetX = parentWidth - width * scale - ZOOM_MARGIN_DP * density - parentLocation[0];
        float targetY = parentHeight - height * scale - ZOOM_MARGIN_BOTTOM_DP * density - parentLocation[1];

        if (callback != null) {
            callback.onZoomStart(ANIMATION_TIME);
        }
        container.animate()
                .scaleX(scale)
                .scaleY(scale)
                .x(targetX)
                .y(targetY)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        container.animate().setListener(null);
                        if (callback != null) {
                            callback.onZoomEnd();
                        }
                    }
                })
                .start();
        return container;
    }

    public interface ZoomCallback {
        void onZoomStart(int animationTime);

        void onZoomEnd();
    }
}
