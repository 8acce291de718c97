/*
 * Feed adapter with no members of its own, inheriting everything from InsertAdAdapter.
 */
package app.adapter.feed;

import ad.sdk.insertad.InsertAdAdapter;

public class FeedAdapter extends InsertAdAdapter {
}
