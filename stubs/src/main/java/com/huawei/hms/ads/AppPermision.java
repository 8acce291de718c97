// Stand-in for the Huawei (HMS) ads SDK's AppPermision: one permission the advertised app asks for.
package com.huawei.hms.ads;

public class AppPermision {
    private final String name;

    public AppPermision(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
