// Stand-in for the Tanx exposure monitor's event kinds.
package com.tanx.exposer.achieve;

public enum AdMonitorType {
    EXPOSE, CLICK, INTERACT, INTERACT_DEDUPLICATION
}
