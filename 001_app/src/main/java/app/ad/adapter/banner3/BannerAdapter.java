/*
 * Adds no members and behaves exactly as the inherited insert ad adapter.
 */
package app.ad.adapter.banner3;

import ad.sdk.insertad.InsertAdAdapter;

public class BannerAdapter extends InsertAdAdapter {
}
