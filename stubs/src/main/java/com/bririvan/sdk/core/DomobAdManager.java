// Stand-in for com.bririvan.sdk.core.DomobAdManager.
package com.bririvan.sdk.core;

public class DomobAdManager {
}
