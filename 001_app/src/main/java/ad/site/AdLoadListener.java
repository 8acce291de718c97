/*
 * Callback contract for ad loading: a built slot is delivered on success, or a numeric code with a
 * message on failure.
 */
package ad.site;

import ad.site.base.AdSlot2;

public interface AdLoadListener {
    void onLoaded(AdSlot2 slot);
    void onLoadFail(int code, String msg);
}
