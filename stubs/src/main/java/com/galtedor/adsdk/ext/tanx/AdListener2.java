// Stand-in for com.galtedor.adsdk.ext.tanx.AdListener2.
package com.galtedor.adsdk.ext.tanx;

public class AdListener2 {
}
