/*
 * Holds the current PhoneInfo in memory; UserSession nulls it on mode switches involving mode 2 or
 * 4.
 */
package zd.data;

import app.config.PhoneInfo;

public class PhoneInfoHolder {
    public static volatile PhoneInfoHolder INSTANCE = new PhoneInfoHolder();

    private PhoneInfo phoneInfo;

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
