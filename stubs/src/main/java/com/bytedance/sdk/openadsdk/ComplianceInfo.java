// Stand-in for the ByteDance (Pangle) ad SDK's ComplianceInfo: the advertised app's disclosure fields.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class ComplianceInfo {
    private final String appName;
    private final String developerName;
    private final String appVersion;
    private final Map<String, String> permissionsMap = new HashMap<>();
    private final String privacyUrl;
    private final String functionDescUrl;

    public ComplianceInfo(String appName, String developerName, String appVersion, String privacyUrl, String functionDescUrl) {
        this.appName = appName;
        this.developerName = developerName;
        this.appVersion = appVersion;
        this.privacyUrl = privacyUrl;
        this.functionDescUrl = functionDescUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }
}
