// Stand-in for com.galtedor.adsdk.comm.AdLogger.
package com.galtedor.adsdk.comm;

public class AdLogger {
}
