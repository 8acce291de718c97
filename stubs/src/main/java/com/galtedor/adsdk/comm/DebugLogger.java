// Stand-in for com.galtedor.adsdk.comm.DebugLogger.
package com.galtedor.adsdk.comm;

public class DebugLogger {
}
