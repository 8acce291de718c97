/*
 * Privacy settings for the Ks SDK: it may not read the installed-package list, use the OAID or
 * read phone state. The package list comes back empty, IMEI is empty and the MAC address is null,
 * but getOaid still returns AdManager's value.
 */
package app.ad.sdk.adapter;

import com.kwad.sdk.api.KsCustomController;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;

public class KsPrivacyController extends KsCustomController {
    @Override
    public boolean canReadInstalledPackages() {
        return false;
    }

    @Override
    public List<String> getInstalledPackages() {
        return new ArrayList<>();
    }

    @Override
    public boolean canUseOaid() {
        return false;
    }

    @Override
    public String getOaid() {
        return AdManager.getOaid2();
    }

    @Override
    public boolean canUsePhoneState() {
        return false;
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getMacAddress() {
        return null;
    }
}
