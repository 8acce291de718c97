/*
 * Response item type for API ads that adds nothing to ResponseData.
 */
package app.ad.api.model;

import app.bid.model.ResponseData;

public class ApiAdItem extends ResponseData {
}
