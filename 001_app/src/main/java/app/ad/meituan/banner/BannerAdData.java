package app.ad.meituan.banner;

import ad.sdk.insertad.InsertAdAdapter;

/**
 * Meituan ad shown as an insert ad. All behaviour comes from InsertAdAdapter.
 */
public class BannerAdData extends InsertAdAdapter {
}
