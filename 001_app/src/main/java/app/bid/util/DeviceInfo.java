package app.bid.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

/**
 * Device identifiers for bid requests; an identifier the device does not give is "".
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    private static PhoneInfo info() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info != null ? info : new PhoneInfo();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getAdid() {
        return orEmpty(info().getAaId());
    }

    public static String getImei() {
        return orEmpty(info().getImei());
    }

    public static String getOaid() {
        return orEmpty(info().getOaId());
    }

    public static String getMac() {
        return orEmpty(info().getMac());
    }

    public static String getUserAgent() {
        return orEmpty(info().getUa());
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback.
     */
    public static String getIp() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no network interfaces readable
        }
        return "";
    }

    /**
     * The kernel's id for the current boot; it changes on every restart.
     */
    public static String getBootMark() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * When the system data directory last changed, in seconds; it moves with system updates.
     */
    public static String getUpdateMark() {
        long modified = new File("/data/data").lastModified();
        return modified <= 0 ? "" : String.valueOf(modified / 1000);
    }
}
