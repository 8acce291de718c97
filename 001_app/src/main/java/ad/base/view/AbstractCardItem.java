/*
 * Base class for ad card items: it ties a view to a NativeAdHandler, tracks the view's window
 * bounds and tap regions, and reports anchor size and position for layout. initialize() must run
 * after the view field is set, because it copies the view into anchorView, creates the handler
 * that attach, register, unregister, show and removeItem delegate to, and replaces the hit-region
 * list. register() marks this item as activeItem, and detach() later recycles that item's ad data
 * and clears the reference. getBoundsOnScreen and containsPoint recompute bounds on each call, so
 * they follow the current layout.
 */
package ad.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.config.AdSdkContext;
import ad.manager2.AdManager;
import ad.core.NativeAdHandler;
import ad.data.listener.AdExtra;
import ad.data.listener.view.AdItem;
import app.card.item.CardItem;
import app.card.item.ResultCallback;

public abstract class AbstractCardItem implements CardItem {
    /**
     * Set to this by activate() and back to null by detach(); its ad data is what detach()
     * recycles.
     */
    public CardItem activeItem = null;

    public boolean active = false;

    /**
     * Rebuilt by updateBounds() from getLocationInWindow, so it is in window coordinates.
     */
    public RectF boundsOnScreen;
    public View view;
    public int index;
    public int type;

    /**
     * Container size last passed to dispatchTouch; zero until the first touch is dispatched.
     */
    public float width;
    public float height;

    /**
     * Created by initialize(); null before that, so the methods that delegate to it throw if
     * called first.
     */
    public NativeAdHandler manager;
    public boolean showed;
    /**
     * Searched in insertion order by findRegionAt; initialize() replaces it with an empty list,
     * dropping any regions added earlier.
     */
    public List<HitRegion> hitRegions = new ArrayList<>();
    public int priority;
    /**
     * 特殊处理的View
     */
    public boolean specialView;
    /**
     * 相对位置的View
     */
    public View anchorView;
    public int delay;
    public ViewGroup container;

    /**
     * Used only when rectUnDepend is set and the anchor is this item's own view; see getLocation
     * and getSize.
     */
    public int rectHeight;
    public int rectTopMargin;
    /**
     * 是否需要依赖矩形
     */
    public boolean rectUnDepend;
    /**
     * 支持hover事件
     */
    public boolean hoverSupported;

    @Override
    public HitRegion findRegionAt(float x, float y) {
        // First match wins, so when regions overlap the one added earliest is returned;
        // RectF.contains treats the right and bottom edges as outside.
        for (HitRegion region : hitRegions) {
            if (region.bounds.contains(x, y)) {
                return region;
            }
        }
        // No region covers the point, which includes an empty list.
        return null;
    }

    @Override
    public RectF getBoundsOnScreen() {
        updateBounds();
        return boundsOnScreen;
    }

    @Override
    public void detach() {
        // Nothing is recycled unless activate() ran since the last detach, so a second detach
        // skips recycling.
        if (activeItem != null) {
            recycle(activeItem.getAdData());
            // The background is cleared only when the SDK config asks for it; otherwise the item
            // keeps its current color.
            if (AdSdkContext.getInstance().getConfigManager().isClearBackground()) {
                activeItem.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        activeItem = null;
    }

    @Override
    public void setContainer(ViewGroup container) {

    }

    @Override
    public void onDetached() {

    }

    @Override
    public void dispatchTouch(MotionEvent ev, int containerWidth, int containerHeight, int[] offset, ResultCallback callback) {
        // Only the container size is recorded here.
        width = containerWidth;
        height = containerHeight;
    }

    public void addHitRegion(HitRegion region) {
        hitRegions.add(region);
    }

    public void activate() {
        activeItem = this;
    }

   @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the result is assigned, and view must be non-null.
        return (V) view.findViewById(id);
    }

    public Context getContext() {
        if (view == null) {
            return null;
        }
        return view.getContext();
    }

    public Context getActivityContext() {
        Context context = getContext();
        // A destroyed Activity is rejected as well, so a view left from a finished screen falls
        // back to AdManager's current activity.
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            return context;
        }
        return AdManager.getCurrentActivity();
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Order matters: view must already be set, since anchorView is copied from it here.
        manager = new NativeAdHandler();
        setAnchorView(view);
        // Any hit regions added before this call are discarded.
        hitRegions = new ArrayList<>();
    }

    public abstract int getType();
    /**
     * 计算View在窗口中的区域
     */
    public void updateBounds() {
        if (view == null) {
            // With no view the bounds are an empty rectangle, so containsPoint returns false for
            // every point.
            boundsOnScreen = new RectF();
        } else {
            int[] locations = new int[2];
            view.getLocationInWindow(locations);
            int left = locations[0];
            int top = locations[1];
            int width = view.getWidth();
            int height = view.getHeight();
            // Example: window location (10, 200) and size 300x100 give RectF(10, 200, 310, 300).
            boundsOnScreen = new RectF(left, top, left + width, top + height);
        }
    }

    public abstract void onShow();

    public abstract void onHide();

    public boolean shouldShow(AdExtra data) {
        // True while the countdown is visible, or for a screen insert ad that has not yet been
        // shown.
        return data.isCountDownVisible() || (data.isScreenInsertAd() && !data.isScreenAdShowed());
    }

    public boolean isExtraAllowed(AdExtra data) {
        return data.isLoaded;
    }

    public void recycle(AdItem item) {
        if (item != null) {
            // The stored position is cleared before the item is reset; a null item is ignored.
            item.getAdInfo().getExtra().adPosition = 0;
            item.reset();
        }
    }

    public void resetSpecialView() {
        setSpecialView(false);
    }

    public void setDependentRect(boolean rectUnDependView, int topMargin, int height) {
        // These values change only getLocation and getSize, and only while the anchor is this
        // item's own view.
        this.rectUnDepend = rectUnDependView;
        this.rectTopMargin = topMargin;
        this.rectHeight = height;
    }

    /**
     * 设置锚点View
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void setSpecialView(boolean specialView) {
        this.specialView = specialView;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        updateBounds();
        return boundsOnScreen.contains(x, y);
    }

    @Override
    public boolean isSpecialView() {
        return specialView;
    }

    @Override
    public void attach(CardItem activeItem) {
        manager.onAdShown(activeItem);
    }

    @Override
    public void removeItem() {
        manager.onAdPaused(this);
    }


    @Override
    public void setHoverSupported(boolean supported) {
        this.hoverSupported = supported;
    }

    @Override
    public void setBackgroundColor(int color) {
        // CardView paints its own card background, so its color has to go through
        // setCardBackgroundColor; view must not be null.
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    @Override
    public boolean isShowed() {
        return showed;
    }

    @Override
    public void show() {
        manager.onAdDestroyed(this);
    }

    @Override
    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public int[] getOffset() {
        // A new zero array on each call, so callers may modify it.
        return new int[]{0, 0};
    }

    @Override
    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    @Override
    public void getLocation(int[] locations) {
        // With no anchor the caller's array is left untouched.
        if (anchorView == null) {
            return;
        }
        anchorView.getLocationInWindow(locations);
        // Example: anchor at (0, 400) with rectUnDepend set and rectTopMargin 24 reports (0, 424).
        if (rectUnDepend && anchorView == view) {
            locations[1] += rectTopMargin;
        }
    }

    @Override
    public void register() {
        // activate() runs first so that a later detach() recycles this item's data.
        activate();
        manager.onAdVisible(this);
    }

    @Override
    public void unregister() {
        manager.onAdCreated(this);
    }

    @Override
    public void getSize(int[] size) {
        if (anchorView == null) {
            return;
        }
        size[0] = anchorView.getWidth();
        size[1] = anchorView.getHeight();
        // Example: with rectUnDepend set and rectHeight 120, a 300x500 view reports 300x120.
        if (rectUnDepend && anchorView == view) {
            size[1] = rectHeight;
        }
    }

    @Override
    public boolean isHoverSupported() {
        return hoverSupported;
    }

    @Override
    public int getDelay() {
        return delay;
    }

    public interface States {
        int STATE_IDLE = 1;
        int STATE_ACTIVE = 2;
        int STATE_HIDDEN = 3;
    }
}
