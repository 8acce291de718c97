/*
 * Sets which device data the Oppo SDK may use: location, phone state, external-storage writes and
 * Android ID are refused, and Wi-Fi state follows the SDK default.
 */
package app.ad.oppo;

import com.heytap.msp.mobad.api.MobCustomController;

public class OppoCustomController extends MobCustomController {
    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }
}
