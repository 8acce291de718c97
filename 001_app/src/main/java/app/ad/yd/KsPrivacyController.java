/*
 * Answers the privacy queries of KsCustomController by refusing access. Package reading, phone
 * state and OAID use all report false, the package list is empty, the MAC is null and the IMEI is
 * empty, while getOaid returns AdManager.getOaid2().
 */
package app.ad.yd;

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
    public boolean canUsePhoneState() {
        return false;
    }

    @Override
    public String getMacAddress() {
        return null;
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
    public String getImei() {
        return "";
    }
}
