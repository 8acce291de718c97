// Stand-in for com.galtedor.adsdk.ext.tanx.AdData.
package com.galtedor.adsdk.ext.tanx;

public class AdData {
}
