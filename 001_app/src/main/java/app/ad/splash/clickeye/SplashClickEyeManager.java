/*
 * Shrinks a splash ad view into a small floating "click eye" in a screen corner. setSplashAd
 * stores the CSJSplashAd, its view, that view's screen position and the container size in this
 * singleton. showClickEyeIfAny then animates the view within the decor view to the corner and,
 * when the animation ends, moves it into a new eye-sized FrameLayout inside the splash container.
 * Without a prior setSplashAd, showClickEyeIfAny returns null; reset drops the held references.
 */
package app.ad.splash.clickeye;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.evveza.common.YYUtils;

import ad.manager2.AdManager;

public class SplashClickEyeManager {
    
    /**
     * The static instance holds Views, hence the lint suppression; reset() is what lets them go.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile SplashClickEyeManager instance;
    private static final int POSITION_LEFT = 0;
    private static final int POSITION_RIGHT = 1;

    private CSJSplashAd splashAd;
    private View splashView;
    private int decorWidth;
    private int decorHeight;

    public int[] splashLocation = new int[2];
    
    /**
     * No ad is set yet, so the first size comes from the screen-based default.
     */
    private SplashClickEyeManager() {
        Context context = AdManager.getContext2();
        updateEyeSize(context);
        edgeMargin = YYUtils.dp2px(context, 16);
        bottomMargin = YYUtils.dp2px(context, 100);
        position = POSITION_RIGHT;//默认右下角
        animDuration = 300;
    }

    public int eyeWidth;
    public int eyeHeight;
    private boolean supportClickEye = false;

    public int edgeMargin;//距离屏幕边框的边距
    public int bottomMargin;//距离屏幕底部的边距
    public int position;//默认右下位置
    public int animDuration;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    private void updateEyeSize(Context context) {
        int screenSize = Math.min(YYUtils.getScreenHeightInPx(context), YYUtils.getScreenWidthInPx(context));
        // Uses the ad's own eye size in dp when it reports one. Otherwise width is 30% of the
        // shorter screen side and height follows 16:9: 1080 px gives 324 x 576, while a width of
        // 325 gives 5200 / 9 = 577, because the integer division truncates before rounding.
        if (splashAd != null && splashAd.getSplashClickEyeSizeToDp() != null) {
            eyeWidth = YYUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[0]);
            eyeHeight = YYUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[1]);
        } else {
            eyeWidth = Math.round(screenSize * 0.3f);
            eyeHeight = Math.round(eyeWidth * 16 / 9);
        }
    }
    
    public void reset() {
        splashAd = null;
        splashView = null;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    public boolean isSupportSplashClickEye() {
        return supportClickEye;
    }

    public void removeSplashView() {
        try {
            if (splashView == null || splashView.getParent() == null) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) splashView.getParent();
            viewGroup.removeView(splashView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSplashAd(CSJSplashAd splashAd, View splashView, View splashContainerView) {
        // The old view must be detached before its reference is overwritten, or it could no longer
        // be found and removed.
        removeSplashView();
        this.splashAd = splashAd;
        this.splashView = splashView;
        // Location and container size are captured now; the size is used later only when the decor
        // view reports zero.
        this.splashView.getLocationOnScreen(splashLocation);
        decorWidth = splashContainerView.getWidth();
        decorHeight = splashContainerView.getHeight();

        // Recomputed after splashAd is assigned so the ad's own eye size, if any, replaces the
        // default.
        updateEyeSize(AdManager.getContext2());
    }

    public void setSupportSplashClickEye(boolean isSupportSplashClickEye) {
        this.supportClickEye = isSupportSplashClickEye;
    }

    public ViewGroup showClickEyeIfAny(ViewGroup decorView, ViewGroup splashContainerView, ClickEyeCallback callback) {
        if (decorView == null || splashContainerView == null || splashAd == null || this.splashView == null) {
            return null;
        }
        return showClickEyeView(splashView, decorView, splashContainerView, callback);
    }

    public ViewGroup showClickEyeView(final View clickEyeImg, final ViewGroup decorView,
                                      final ViewGroup splashContainerView, final ClickEyeCallback callBack) {
        if (clickEyeImg == null || splashContainerView == null) {
            return null;
        }
        final int[] viewLocation = new int[2];
        clickEyeImg.getLocationOnScreen(viewLocation);

        Context context = splashContainerView.getContext();

        int initWidth = clickEyeImg.getWidth();
        int initHeight = clickEyeImg.getHeight();

        int decorWidth = decorView.getWidth();
        int decorHeight = decorView.getHeight();
        final int realDecorWidth;
        final int realDecorHeight;

        // A decor view that hasn't been measured reports 0, so the container size saved by
        // setSplashAd is used instead.
        if (decorWidth == 0) {
            realDecorWidth = this.decorWidth;
        } else {
            realDecorWidth = decorWidth;
        }

        if (decorHeight == 0) {
            realDecorHeight = this.decorHeight;
        } else {
            realDecorHeight = decorHeight;
        }

        // A view with zero width or height gives an infinite scale factor.
        final float scaleX = (float) eyeWidth / (float) initWidth;
        final float scaleY = (float) eyeHeight / (float) initHeight;

        // Target top-left in decor coordinates; for a 1080 x 2340 decor at 3x density with the
        // right position, x = 1080 - 48 - 324 = 708 and y = 2340 - 300 - 576 = 1464.
        final float transX = position == POSITION_LEFT ?
                edgeMargin : realDecorWidth - edgeMargin - eyeWidth;
        final float transY = realDecorHeight - bottomMargin - eyeHeight;

        YYUtils.removeFromParent(clickEyeImg);
        decorView.addView(clickEyeImg, new FrameLayout.LayoutParams(initWidth, initHeight));

        final FrameLayout targetView = new FrameLayout(context);

        // A top-left pivot makes the x/y targets the eye's top-left corner.
        clickEyeImg.setPivotX(0);
        clickEyeImg.setPivotY(0);
        // OvershootInterpolator with tension 0 does not overshoot; it only decelerates.
        clickEyeImg.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(transX)
                .y(transY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callBack != null) {
                            callBack.onClickEyeStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the animation transforms so the view fills targetView at normal
                        // size. targetView is then placed by offsetting the target with the
                        // container's and the view's original screen origins.
                        YYUtils.removeFromParent(clickEyeImg);
                        clickEyeImg.setScaleX(1f);
                        clickEyeImg.setScaleY(1f);
                        clickEyeImg.setX(0);
                        clickEyeImg.setY(0);
                        int decorLocation[] = new int[2];
                        splashContainerView.getLocationOnScreen(decorLocation);
                        float finalTransLeftX = transX - decorLocation[0] + viewLocation[0];
                        float finalTransLeftY = transY - decorLocation[1] + viewLocation[1];
                        targetView.addView(clickEyeImg, -1, -1);
                        splashContainerView.addView(targetView, new FrameLayout.LayoutParams(eyeWidth, eyeHeight));

                        targetView.setTranslationX(finalTransLeftX);
                        targetView.setTranslationY(finalTransLeftY);

                        if (callBack != null) {
                            callBack.onClickEyeEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        // Returned at once while still empty; it only gets the view and joins the container when
        // the animation ends.
        return targetView;
    }

    /**
     * Start receives the animation duration; end fires after the view has been moved into the
     * container.
     */
    public interface ClickEyeCallback {
        void onClickEyeStart(int duration);
        void onClickEyeEnd();
    }

}
