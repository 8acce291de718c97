// Stand-in for the Tanx exposure monitor's commit results.
package com.tanx.exposer.achieve;

public enum AdMonitorCommitResult {
    SUCCESS, PARAMS_ERROR, INTERNAL_ERROR
}
