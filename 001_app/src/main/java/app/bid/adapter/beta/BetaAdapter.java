/*
 * Empty subclass of InsertAdAdapter that adds no members of its own.
 */
package app.bid.adapter.beta;

import ad.sdk.insertad.InsertAdAdapter;

public class BetaAdapter extends InsertAdAdapter {
}
