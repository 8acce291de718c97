// Stand-in for com.galtedor.adsdk.comm.NetworkUtils.
package com.galtedor.adsdk.comm;

public class NetworkUtils {
}
