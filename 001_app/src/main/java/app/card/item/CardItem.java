/*
 * Contract for an ad card item: lifecycle callbacks, shown and delay state, ad data access, touch
 * dispatch, hit testing and geometry queries. getSize and getLocation write into arrays the caller
 * supplies rather than returning new ones, and dispatchTouch reports its outcome through
 * ResultCallback instead of a return value.
 */
package app.card.item;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ad.data.listener.view.AdItem;
import ad.base.view.HitRegion;

public interface CardItem {
    void onPause();
    void onResume();
    void onDestroy();

    void setShowed(boolean showed);
    boolean isShowed();
    int getDelay();
    void setDelay(int delay);

    boolean isAnimating();
    void setAnimated(boolean animated, int duration);

    AdItem getAdData();
    int getState();
    void setState(int state);
    void show();
    void register();
    void unregister();

    void removeItem();
    void onDetached();
    /**
     * Both take an array of at least two elements: index 0 holds width or x, index 1 height or y.
     */
    void getSize(int[] size);
    void getLocation(int[] loc);
    HitRegion findRegionAt(float x, float y);
    RectF getBoundsOnScreen();
    void setParentGroup(ViewGroup viewGroup);
    void setContainer(ViewGroup viewGroup);
    boolean isDismissed();
    void setViewState(int state);
    void dispatchTouch(MotionEvent ev, int containerWidth, int containerHeight, int[] offset, ResultCallback callback);

    void attach(CardItem activeItem);
    void setSpecialView(boolean specialView);
    /**
     * 是否特殊处理的View
     */
    boolean isSpecialView();

    /**
     * 判断点是否位于View上
     */
    boolean containsPoint(float x, float y);

    void setBackgroundColor(int color);

    RectF getVisibleBounds();
    View getView2();

    void setHoverSupported(boolean supported);

    boolean isHoverSupported();

    void detach();

    int[] getOffset();
}
