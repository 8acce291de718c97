/*
 * Base for ad loaders that carries one request's site, book and chapter ids, the host activity, an
 * ad manager and a card view whose lifecycle it drives. Skin, pause and resume calls go to that
 * card view and return quietly while it is null. As an AdLoaderListener it reports load start
 * through AdLoadUtils, answers ready at once, and leaves delivered ads to the subclass's
 * onAdsLoaded. The destroy callback compares the site's registered manager with the one held here
 * to choose between showing again and initialising again.
 */
package app.ad.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.listener.AdListener2;
import app.card.item.CardItem;
import ad.data.AdSession;
import ad.manager.AdLoadUtils;
import ad.manager.AdLoaderListener;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;

public abstract class AbstractAdLoader<T extends AdSession, L extends AdListener2>
        implements AdLoaderListener<T> {
    public int siteId;
    public int bookId;
    public int chapterId;
    public Activity activity;
    public BaseAdManager manager;
    public CardItem lifecycleView;
    public List<CardItem> adViews = new ArrayList<>();
    public List<CardItem> pendingAdViews = new ArrayList<>();
    public L handleListener;
    public AdRequestParams.Builder paramsBuilder;
    public int skinTheme;

    //ad manager
    public void setManager(BaseAdManager<? extends AdSession> manager) {
        this.manager = manager;
    }

    //skin
    public void setSkinTheme(int skinTheme) {
        // The theme is stored before the null check, so a value set while no card view exists is
        // still kept in the field.
        this.skinTheme = skinTheme;
        if (lifecycleView == null) {
            return;
        }
        lifecycleView.setState(skinTheme);
    }

    public void pauseAd() {
        if (lifecycleView == null) {
            return;
        }
        lifecycleView.onPause();
    }

    public void resumeAd() {
        if (lifecycleView == null) {
            return;
        }
        lifecycleView.onResume();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Releases the manager before destroying the card view, then drops the activity so the loader
     * keeps no reference to it; the manager and card view fields stay set.
     */
    public void release() {
        if (manager != null) {
            manager.release();
        }
        if (lifecycleView != null) {
            lifecycleView.onDestroy();
        }
        activity = null;
    }

    // re-show or reload once the site's registered manager has a fresh config
    @Override
    public void onDestroy(Context context) {
        BaseAdManager provider = AdProviderRegistry.getInstance().getProvider(siteId);
        if (provider != null && provider.configReady && manager != null) {
            // Clearing the flag consumes the fresh config, so later calls do nothing until
            // configReady is set true again.
            provider.configReady = false;
            if (provider.needsRedirect()) {
                if (provider.siteId == manager.siteId) {
                    onShow(context, false, true);
                }
            } else if (provider.siteId != manager.siteId) {
                onInit(context);
            }
        }
    }

    public void setHandleListener(L listener) {
        this.handleListener = listener;
    }

    public AbstractAdLoader(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Deprecated
    public AbstractAdLoader() {}

    @Override
    public void onLoadStart() {
        AdLoadUtils.notifyLoadStart(this);
    }

    @Override
    public void onLoadFinish() {}

    @Override
    public boolean isLoadReady() {
        return true;
    }

    @Override
    public abstract void onAdsLoaded(List<T> list);
}
