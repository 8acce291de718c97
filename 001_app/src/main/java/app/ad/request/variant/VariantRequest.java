/*
 * Declares VariantRequest as an empty subclass of FeedAdAdapter.
 */
package app.ad.request.variant;

import ad.sdk.feedad.FeedAdAdapter;

public class VariantRequest extends FeedAdAdapter {
}
