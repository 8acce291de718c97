// Stand-in for the vivo ad SDK's AppElement: the advertised app's disclosure fields.
package com.vivo.ad.model;

import java.util.ArrayList;
import java.util.List;

public class AppElement {
    private final String name;
    private final String developer;
    private final String versionName;
    private final long size;
    private final List<Permission> permissionList = new ArrayList<>();

    public AppElement(String name, String developer, String versionName, long size) {
        this.name = name;
        this.developer = developer;
        this.versionName = versionName;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getSize() {
        return size;
    }

    public List<Permission> getPermissionList() {
        return permissionList;
    }

    public String getPrivacyPolicyUrl() {
        return "";
    }

    public String getDescription() {
        return "";
    }
}
