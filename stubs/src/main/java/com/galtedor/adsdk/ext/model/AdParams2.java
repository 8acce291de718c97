// Stand-in for com.galtedor.adsdk.ext.model.AdParams2.
package com.galtedor.adsdk.ext.model;

public class AdParams2 {
}
