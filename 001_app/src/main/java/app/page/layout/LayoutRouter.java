/*
 * Combines several child AdProviders, keyed by integer, into one, forwarding most calls to
 * whichever child isReady chose. isReady must succeed before getLayout, bindConfig, display or
 * createLoader can reach a child. createSlot bypasses the delegate and goes straight to the child
 * under the given index.
 */
package app.page.layout;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.site.base.AdPreloader;
import ad.site.base.AdProvider;
import ad.site.base.AdSlot2;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;

/**
 * 布局型广告
 *
 */
public class LayoutRouter implements AdProvider {

    /**
     * Set by isReady to the first ready child. Until then it is null, so config and activity calls
     * are skipped, getLayout returns 0 and createLoader returns null.
     */
    public AdProvider delegate;

    /**
     * Insertion order is kept, so isReady prefers the earliest-added ready child.
     */
    public Map<Integer, AdProvider> layoutMap = new LinkedHashMap<>();

    @Override
    public int getLayout() {
        return delegate == null ? 0 : delegate.getLayout();
    }

    @Override
    public void bindConfig(Object config) {
        if(delegate != null) {
            delegate.bindConfig(config);
        }
    }

    @Override
    public AdSlot2 createSlot(int index) {
        AdProvider temp = layoutMap.get(index);
        // An index with no child yields null.
        return temp == null ? null : temp.createSlot(index);
    }

    @Override
    public void display(Activity mActivity, Object config) {
        if(delegate != null) {
            delegate.display(mActivity, config);
        }
    }

    @Override
    public void destroy() {
        if(delegate != null) {
            delegate.destroy();
        }
        for (Map.Entry<Integer, AdProvider> temp: layoutMap.entrySet()) {
            // Identity comparison skips the delegate, which was destroyed just above, so it is not
            // destroyed twice.
            if(temp.getValue() != delegate) {
                temp.getValue().destroy();
            }
        }

    }

    @Override
    public boolean isReady() {
        // 取第一个已就绪的子广告作为代理
        boolean isReady = false;
        // When no child is ready, delegate keeps whatever an earlier call set, so forwarding may
        // still reach a child that is no longer ready.
        for (Map.Entry<Integer, AdProvider> temp: layoutMap.entrySet()) {
            AdProvider tempRouter = temp.getValue();
            isReady = tempRouter.isReady();
            if(isReady) {
                delegate = tempRouter;
                break;
            }
        }
        return isReady;
    }

    @Override
    public AdRequest createLoader(AdRequestParams loadParams) {
        return delegate == null ? null : delegate.createLoader(loadParams);
    }

    @Override
    public void load() {
        // Preloads the router itself rather than each child directly.
        AdPreloader.preload(this);
    }
}
