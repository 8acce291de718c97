/*
 * Carries one ad placement between a provider and the UI: the provider it came from, a typed
 * config, tracking and material fields, and adData. show and dismiss both forward to the provider
 * and do nothing when it is null.
 */
package ad.site.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.Biddable;

public class AdSlot2<Cfg> {
    /**
     * Set by the constructor and may be null, in which case show and dismiss return without
     * effect.
     */
    public AdProvider<Cfg> provider;
    public int layout;
    public String slotId;
    public Cfg config;
    public int priority;
    public int sortOrder;
    public int showCount;
    public int clickCount;
    public String tag;
    public List<String> trackUrls = new ArrayList<>();
    public String deeplink;
    public String downloadUrl;
    public String packageName;
    public String title;
    public String desc;
    public String imageUrl;
    public String clickUrl;
    public int loadTimeout;
    public int retryCount;
    public String placeholderText;
    public int requestStart;
    /**
     * AdSiteManager fills this after createSlot with server or cached payloads; the default layout
     * path leaves it null.
     */
    public Biddable adData;
    public int status;
    /**
     * Material of the slot as ApiNativeAd reads it.
     */
    public int renderType;
    public int interactionType;
    public int orientation;
    public int videoWidth;
    public int videoHeight;
    public int materialType;
    public String logoUrl;
    public String endCardUrl;
    public String adMarkup;
    public List<String> imageUrls = new ArrayList<>();
    public String videoUrl;
    public long totalDuration;
    public String trackUrl;
    public int behavior;
    public int ecpm;

    public AdSlot2(AdProvider<Cfg> provider) {
        this.provider = provider;
    }

    public void show(Activity activity, int siteId, int behavior) {
        if (provider != null) {
            // The display receives whatever config is set at call time, so setConfig has to run
            // first for a new config to be shown.
            provider.display(activity, config);
        }
    }
    public void setConfig(Cfg cfg){
        config = cfg;
    }

    public void dismiss(int siteId) {
        if (provider != null) {
            // Dismissal hands the slot's current config back to the provider through bindConfig.
            provider.bindConfig(config);
        }
    }
}
