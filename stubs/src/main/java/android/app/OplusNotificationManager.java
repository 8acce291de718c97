// Stand-in for the OPPO (Oplus) system notification manager (a vendor platform class).
package android.app;

public class OplusNotificationManager {
}
