// Stand-in for com.torvalia.adsdk.lib.model.AdSlot.
package com.torvalia.adsdk.lib.model;

public class AdSlot {
}
