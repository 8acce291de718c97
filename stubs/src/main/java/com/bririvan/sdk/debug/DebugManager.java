// Stand-in for com.bririvan.sdk.debug.DebugManager.
package com.bririvan.sdk.debug;

public class DebugManager {
}
