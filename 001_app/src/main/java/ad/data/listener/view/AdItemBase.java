/*
 * Shared base for ads shown as list items, keeping their list bookkeeping in public fields: card
 * factory, layout, child index, reserved position, use state and type. Most getters and setters
 * read or write these fields directly. Touch, visibility and lifecycle calls are passed to
 * AdTouchHelper with this object as the argument. Queries such as video support, template and
 * container creation return fixed defaults that subclasses can override.
 */
package ad.data.listener.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.AdTouchHelper;
import ad.data.listener.BaseAdObject;
import app.ad.request.AdRequest;

public abstract class AdItemBase<T> extends BaseAdObject<T> implements AdItem {

    public CardFactory adFactory;
    public int layout = 0;
    /**
     * 在 children array 中的坐标
     */
    public int childrenIndex = 0;
    /**
     * 保留位置，0 表示未指定保留位置
     */
    public int reservedPosition = 0;
    /**
     * Use state starts at 0 and reset returns it to 0. Any positive value counts as in use, but
     * only 2 counts as used. For example, 1 gives isInUse true and isUsed false, while 2 gives
     * both true.
     */
    public int useState;
    public int type;

    public AdItemBase(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getChildrenIndex() {
        return childrenIndex;
    }

    @Override
    public int getUseState() {
        return useState;
    }

    @Override
    public boolean isInUse() {
        return useState > 0;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setAdFactory(CardFactory factory) {
        adFactory = factory;
    }

    @Override
    public boolean isSameAd(AdItem response) {
        // A null other ad never matches. Otherwise two ads are the same when their slot request
        // ids are equal, and equals is called on this ad's id, so that id must be non-null.
        if (response == null) {
            return false;
        }
        return getAdObject().getSlotRequestId().equals(response.getAdObject().getSlotRequestId());
    }

    /**
     * 保留位置，0 表示未指定保留位置
     */
    @Override
    public int getReservedPosition() {
        return reservedPosition;
    }

    @Override
    public boolean isUsed() {
        return useState == 2;
    }

    @Override
    public void setUseState(int useState) {
        this.useState = useState;
    }

    @Override
    @CallSuper
    public void destroy() {
        // Releases the wrapped SDK ad. Because of @CallSuper, subclasses that override destroy
        // must call super.
        nativeAd = null;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public ad.data.AdItem getAdInfo() {
        return getAdObject();
    }

    @Override
    public void reset() {
        // Clears only reserved position, use state and type. Layout, child index and factory keep
        // their values, so callers must set them again if they change.
        reservedPosition = 0;
        useState = 0;
        type = 0;
    }

    @Override
    public void setReservedPosition(int reservedPosition) {
        this.reservedPosition = reservedPosition;
    }

    @Override
    public void setChildrenIndex(int childrenIndex) {
        this.childrenIndex = childrenIndex;
    }

    @Override
    public boolean hasReservedPosition() {
        // Any non-zero value counts as reserved, including a negative one.
        return reservedPosition != 0;
    }

    @Override
    public void setLayout(int layout) {
        this.layout = layout;
    }

    @Override
    public boolean supportsVideo() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Visibility, touch and close state are not stored here. Each of these queries asks
        // AdTouchHelper, passing this ad.
        return AdTouchHelper.isRenderable(this);
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        return null;
    }

    @Override
    public boolean isTouchEnabled() {
        return AdTouchHelper.isCloseVisible(this);
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isClosed() {
        return AdTouchHelper.isAutoStart(this);
    }

    @Override
    public boolean isCloseable() {
        return AdTouchHelper.isInteractive(this);
    }

    @Override
    public boolean isResumed() {
        return AdTouchHelper.isSkippable(this);
    }

    @Override
    public void bindTouchListeners(final List view, final int layout) {
        AdTouchHelper.setupTouchListeners(this, view, layout);
    }

    @Override
    public boolean isNativeTemplate() {
        return false;
    }

    @Override
    public boolean isVectorAd() {
        return false;
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
