package com.app.thirdparty.api.partner.kdxf.response;

import ad.kdxf.KdxfAdResponse;

/**
 * The kdxf reply parser, under the name KdxfAdProvider uses.
 */
public class KdxfDataProcess extends KdxfAdResponse {
}
