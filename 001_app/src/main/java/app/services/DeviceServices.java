/*
 * Creates either an IdProviderImpl or an OplusNotificationManager, depending on the SDK level and
 * on whether the id provider can be constructed. Holder.INSTANCE builds a shared instance the
 * first time Holder is loaded.
 */
package app.services;

import android.app.OplusNotificationManager;
import android.os.Build;

import com.android.id.impl.IdProviderImpl;

import app.logging.AppLog;

public class DeviceServices {
    public IdProviderImpl idProvider = null;
    public OplusNotificationManager notificationManager = null;

    public static class Holder {
        public static final DeviceServices INSTANCE = new DeviceServices();
    }

    public DeviceServices() {
        // On SDK 31 (S) and 32 the id provider is skipped and the notification manager is created
        // directly; on other levels the notification manager is tried only if IdProviderImpl's
        // constructor throws.
        if (!(Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == 32)) {
            try {
                idProvider = new IdProviderImpl();
                // The notification manager is only used when the id provider is unavailable.
                return;
            }
            catch (Error | Exception exp){
               // Errors are caught as well as exceptions, so a missing or failing class falls
               // through to the notification manager.
               AppLog.logMessage("1084: " + (exp.getMessage() != null ? exp.getMessage() : exp.getLocalizedMessage()));
            }
        }
        initNotificationManager ();
    }

    public final void initNotificationManager() {
        try{
            // If this throws, notificationManager stays null, so both fields can end up null.
            notificationManager = new OplusNotificationManager();
        }
        catch (Error | Exception exp){
            String message = "1085: " + (exp.getMessage() != null ? exp.getMessage() : exp.getLocalizedMessage());
        }
    }
}
