// Stand-in for com.adsdk.mediation.core.http.AdRequestExecutor.
package com.adsdk.mediation.core.http;

public class AdRequestExecutor {
}
