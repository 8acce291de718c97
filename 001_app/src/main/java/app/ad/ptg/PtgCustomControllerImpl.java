/*
 * Tells the ad SDK which device data it may collect on its own, and every permission switch shown
 * returns false. The OAID is instead supplied by the app through AdManager, so the SDK can still
 * receive one even though it is barred from obtaining it itself.
 */
package app.ad.ptg;

import com.torvalia.adsdk.lib.interf.PtgCustomController;

import ad.manager2.AdManager;

public class PtgCustomControllerImpl extends PtgCustomController {

    @Override
    public boolean isAllowSDKInstallList() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainPhoneInfo() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainStoragePermission() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainWriteExternal() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainMacAddress() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainLocation() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainAndroidId() {
        return false;
    }

    @Override
    public boolean isAllowSDKObtainOaId() {
        return false;
    }

    /**
     * The value is read from AdManager.getOaid2 on each call; nothing is stored in this class.
     */
    @Override
    public String getMediaDeviceOaId() {
        return AdManager.getOaid2();
    }
}
