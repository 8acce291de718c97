// Stand-in for the Kuaishou ad SDK's KsCustomController: the app's answers on which device data the SDK may read.
package com.kwad.sdk.api;

import java.util.List;

public abstract class KsCustomController {
    public abstract boolean canReadInstalledPackages();

    public abstract List<String> getInstalledPackages();

    public abstract boolean canUseOaid();

    public abstract String getOaid();

    public abstract boolean canUsePhoneState();

    public abstract String getImei();

    public abstract String getMacAddress();
}
