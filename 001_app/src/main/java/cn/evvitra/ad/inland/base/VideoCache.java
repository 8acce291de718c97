/*
 * Holds the cancel flag shared between a video view and its download callback, and builds the
 * cache directory path under the app cache dir, creating the folder when absent.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.File;

public final class VideoCache {
    public interface DownloadListener2 {
    }

    public boolean cancelled = false;

    public static String getCachePath(Context context) {
        if (context != null) {
            try {
                // The path ends in a separator so callers can append names directly, as
                // VideoDownloadCallback does with its natives folder.
                String cacheDirPath = context.getCacheDir() + File.separator + "vlioncustom" + File.separator;
                File cacheDir = new File(cacheDirPath);
                if (!cacheDir.exists()) {
                    LogEvvitra.e("getPath mkdirs is" + cacheDir.mkdirs());
                }
                return cacheDirPath;
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }
        }
        // Returned when the context is null or building the path fails, which leaves callers with
        // a relative path.
        return "";
    }

    public static boolean isCancelled(VideoCache cache) {
        return cache.cancelled;
    }
}
