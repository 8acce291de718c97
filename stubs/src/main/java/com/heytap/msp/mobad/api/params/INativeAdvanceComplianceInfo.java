// Stand-in for the OPPO (heytap) ad SDK's INativeAdvanceComplianceInfo: the advertised app's disclosure fields.
package com.heytap.msp.mobad.api.params;

public interface INativeAdvanceComplianceInfo {
    String getDeveloperName();

    String getAppVersion();
}
