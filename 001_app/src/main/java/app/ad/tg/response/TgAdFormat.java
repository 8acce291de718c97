/*
 * Empty ResponseData subclass that TgAdResponse returns from getDataClass.
 */
package app.ad.tg.response;

import app.bid.model.ResponseData;

public class TgAdFormat extends ResponseData {
}
