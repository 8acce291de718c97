/*
 * Clears and measures the app's download cache. clearCache empties the external Downloads files
 * directory with a shell rm, runs CacheManager.scanCache with true, deletes every stored
 * DLBookTask row and releases the current downloader. getCacheSize adds that directory's size to
 * the value scanCache returns with false.
 */
package app.core

import android.content.Context
import android.os.Environment
import app.client.main.data.download.BookDownloadServiceManager
import app.client.main.data.manager.CacheManager
import app.client.main.data.manager.DatabaseHelper
import com.evveza.adreader.model.DLBookTask
import com.evveza.common.io.FILE
import java.io.File

class CacheUtils {
    companion object{
        @JvmStatic
        fun clearCache(context: Context){
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (dir != null) {
                //强制删除子文件
                val files = dir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // The trailing * makes rm remove the directory's children while keeping the
                    // directory itself; the listFiles check skips the shell call when the
                    // directory is already empty.
                    val path = dir.absolutePath + File.separator + "*"
                    RootShell.runCommand("rm -rf $path", false)
                }
            }
            CacheManager.scanCache(context, true)
            //删除所有任务
            DatabaseHelper.getInstance(context).delete(DLBookTask::class.java.simpleName)
            BookDownloadServiceManager.getInstance().downloader?.release()
        }

        @JvmStatic
        fun getCacheSize(context: Context): Long{
            var size: Long = 0
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (dir != null) {
                size += FILE.getFolderFileSize(dir)
            }

            return size + CacheManager.scanCache(context, false)
        }
    }
}
