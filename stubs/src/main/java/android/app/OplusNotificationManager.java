// Stand-in for android.app.OplusNotificationManager.
package android.app;

public class OplusNotificationManager {
}
