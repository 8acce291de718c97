// Stand-in for com.galtedor.adsdk.ext.MhExtSdk.
package com.galtedor.adsdk.ext;

public class MhExtSdk {
}
