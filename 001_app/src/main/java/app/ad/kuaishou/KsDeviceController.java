/*
 * Supplies the SDK, through SdkConfig's customController, with device-data answers. It reports no
 * installed packages, denies OAID, package-list and phone-state use, and returns an empty IMEI and
 * a null MAC. getOaid still returns AdManager's value.
 */
package app.ad.kuaishou;

import com.kwad.sdk.api.KsCustomController;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;

public class KsDeviceController extends KsCustomController {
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
    public boolean canReadInstalledPackages() {
        return false;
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
