/*
 * Groups three screen ads under one provider, keyed by layout number. A successful `isReady` picks
 * the first ready ad as `activeAd`. After that, `bindConfig`, `display`, `createLoader` and
 * `getLayout` all go to that ad. Before any successful `isReady`, those calls do nothing or return
 * null or 0. `load` and `destroy` reach every ad, and `createSlot` looks ads up by key without
 * regard to `activeAd`.
 */
package app.ad.screen2;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.site.base.AdProvider;
import ad.site.base.AdSlot2;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import app.log.debug.DebugLogger;

public class LocalAdManager implements AdProvider {

    /**
     * LinkedHashMap keeps insertion order, so isReady checks 5005, then 5004, then 5003.
     */
    public Map<Integer, AdProvider> adsByLayout = new LinkedHashMap<>();
    /**
     * Only `isReady` assigns this, always from the map's values. A later `isReady` that finds
     * nothing ready leaves the previous choice in place.
     */
    public AdProvider activeAd;

    public LocalAdManager() {
        adsByLayout.put(5005, new ScreenWaBaoAd());
        adsByLayout.put(5004, new ScreenVipAd());
        adsByLayout.put(5003, new ScreenReadTimeAd());
    }

    @Override
    public int getLayout() {
        // 0 until a successful isReady sets activeAd.
        return activeAd == null ? 0 : activeAd.getLayout();
    }

    @Override
    public void load() {
        for (Map.Entry<Integer, AdProvider> entry : adsByLayout.entrySet()) {
            AdProvider ad = entry.getValue();
            ad.load();
        }
    }

    @Override
    public void bindConfig(Object o) {
        if (activeAd != null) {
            activeAd.bindConfig(o);
        }
    }

    @Override
    public AdSlot2 createSlot(int layout) {
        // For example, 5003 goes to `ScreenReadTimeAd`; any layout not in the map gives null.
        AdProvider adProvider = adsByLayout.get(layout);
        return adProvider == null ? null : adProvider.createSlot(layout);
    }

    @Override
    public void display(Activity activity, Object o) {
        if (activeAd != null) {
            activeAd.display(activity, o);
        }
    }

    @Override
    public void destroy() {
        // `activeAd` is also a map value, so that provider gets `destroy` here and again in the
        // loop. `activeAd` itself is not cleared.
        if (activeAd != null) {
            activeAd.destroy();
        }
        for (Map.Entry<Integer, AdProvider> entry : adsByLayout.entrySet()) {
            AdProvider ad = entry.getValue();
            ad.destroy();
        }
    }

    @Override
    public boolean isReady() {
        // `r` takes the result of each check in turn. It ends false if the map is empty or no ad
        // is ready.
        boolean r = false;
        for (Map.Entry<Integer, AdProvider> entry : adsByLayout.entrySet()) {
            AdProvider ad = entry.getValue();
            r = ad.isReady();
            DebugLogger.log("LocalScreenAdManager", ad.getClass().getSimpleName() + ":" + r);
            // Stopping at the first ready ad matters because `isReady` can change state, as
            // `ScreenReadTimeAd` records `shownLevel`. Later ads are never asked.
            if (r) {
                activeAd = ad;
                break;
            }
        }
        return r;
    }

    @Override
    public AdRequest createLoader(AdRequestParams build) {
        return activeAd == null ? null : activeAd.createLoader(build);
    }
}
