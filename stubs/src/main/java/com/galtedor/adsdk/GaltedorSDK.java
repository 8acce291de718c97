// Stand-in for com.galtedor.adsdk.GaltedorSDK.
package com.galtedor.adsdk;

public class GaltedorSDK {
}
