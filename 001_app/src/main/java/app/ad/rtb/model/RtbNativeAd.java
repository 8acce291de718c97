/*
 * Adds no members and serves as the typed response data for RtbAdItem.
 */
package app.ad.rtb.model;

import app.bid.model.ResponseData;

public class RtbNativeAd extends ResponseData {

}
