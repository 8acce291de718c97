// Stand-in for com.adsdk.mediation.core.util.AdDataMapper.
package com.adsdk.mediation.core.util;

public class AdDataMapper {
}
