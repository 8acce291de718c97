// Stand-in for com.torvalia.adsdk.lib.model.AdError.
package com.torvalia.adsdk.lib.model;

public class AdError {
}
