package app.ad.lib.core.provider.rtb.model.insert;

import ad.sdk.insertad.InsertAdAdapter;

/**
 * RTB bid shown as an insert ad. All behaviour comes from InsertAdAdapter.
 */
public class InsertBidAdapter extends InsertAdAdapter {
}
