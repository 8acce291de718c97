// Stand-in for the Tanx exposure monitor's init results.
package com.tanx.exposer;

public enum AdMonitorInitResult {
    SUCCESS, PARAMS_ERROR, INTERNAL_ERROR
}
