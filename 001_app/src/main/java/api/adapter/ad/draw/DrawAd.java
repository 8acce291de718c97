/*
 * Draw ad type that inherits all behavior from InsertAdAdapter unchanged.
 */
package api.adapter.ad.draw;

import ad.sdk.insertad.InsertAdAdapter;

public class DrawAd extends InsertAdAdapter {

}
