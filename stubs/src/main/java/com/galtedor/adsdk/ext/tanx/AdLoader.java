// Stand-in for com.galtedor.adsdk.ext.tanx.AdLoader.
package com.galtedor.adsdk.ext.tanx;

public interface AdLoader {
}
