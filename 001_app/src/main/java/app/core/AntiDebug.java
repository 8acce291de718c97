/*
 * Ends the process when it finds signs of debugging: a debuggable build flag, a connected Java
 * debugger, or a nonzero TracerPid in the process status file. The single instance registers
 * itself with TimeTaskLoop as its debug listener when it is built, and each startTask callback
 * runs checkDebugEnvironment with the application context. The checks run in that order, and the
 * first one that matches calls System.exit(0).
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.TimeTaskLoop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class AntiDebug implements TimeTaskLoop.TaskListener {

    /**
     * Created eagerly, so the constructor's listener registration runs as soon as the class is
     * loaded, for example by the first getInstance call.
     */
    private static AntiDebug INSTANCE = new AntiDebug();

    public static boolean isAppDebuggable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static AntiDebug getInstance() {
        return INSTANCE;
    }

    /**
     * Reads /proc/<pid>/status line by line. A line such as "TracerPid:\t1234" splits on ':' into
     * two parts, and any nonzero number counts as attached, while "TracerPid:\t0" does not. Read
     * or parse errors are printed and give false.
     */
    private static boolean isTracerAttached() {
        String filename = String.format(Locale.US,
                "/proc/%d/status",
                android.os.Process.myPid());
        File file = new File(filename);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            while (true) {
                String line = reader.readLine();
                if (null == line) break;
                if (line.contains("TracerPid")) {
                    String[] pair = line.split(":");
                    if (pair.length == 2 && Integer.parseInt(pair[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            reader.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void startTask() {
        checkDebugEnvironment(EvveZaApplication.getContext());
    }


    private AntiDebug() {
        TimeTaskLoop.getInstance().setDebugListener(this);
    }

    /**
     * Any exception from the checks is printed and the process keeps running.
     */
    public void checkDebugEnvironment(Context context) {
        try {
            if (isAppDebuggable(context)) {
                System.exit(0);
            }
            if (Debug.isDebuggerConnected()) {
                System.exit(0);
            }
            if (isTracerAttached()) {
                System.exit(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
