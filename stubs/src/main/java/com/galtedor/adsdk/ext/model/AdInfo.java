// Stand-in for com.galtedor.adsdk.ext.model.AdInfo.
package com.galtedor.adsdk.ext.model;

public class AdInfo {
}
