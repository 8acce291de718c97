/*
 * Callback pair for local records and tagged reports carrying an extra field.
 */
package ad.monitor;

public interface MonitorListener {
    void onRecord(String name, String code, String message);

    void onReport(String tag, String name, String code, String message, String extra);
}
