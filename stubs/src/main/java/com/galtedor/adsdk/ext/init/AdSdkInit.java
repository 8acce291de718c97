// Stand-in for com.galtedor.adsdk.ext.init.AdSdkInit.
package com.galtedor.adsdk.ext.init;

public class AdSdkInit {
}
