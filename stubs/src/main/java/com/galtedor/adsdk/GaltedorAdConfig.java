// Stand-in for com.galtedor.adsdk.GaltedorAdConfig.
package com.galtedor.adsdk;

public class GaltedorAdConfig {
}
