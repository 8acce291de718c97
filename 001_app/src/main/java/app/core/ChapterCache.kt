/*
 * Records which chapters of a book a user has visited, as one text file per user and book under
 * the app's external files directory. saveChapter hands a ChapterWriteTask to the background
 * executor. That task reads the current record through readChapter and appends the id only when it
 * is not listed yet. Each id is stored followed by '-', so a file holding chapters 12 and 34 reads
 * '12-34-'.
 */
package app.core

import android.content.Context
import android.os.Environment
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

object ChapterCache {

    /**
     * Each instance appends at most one id; the priority only orders it among other tasks on the
     * executor.
     */
    class ChapterWriteTask(
        private val context: Context,
        private val userId: String,
        private val bookId: String,
        private val chapterId: String,
        priority: Priority
    ) : PriorityRunnable(priority) {
        override fun run() {
            val chapters = readChapter(context, userId, bookId)
            // The joined text is split on "-" so only a whole stored id counts as present.
            // An empty chapterId skips this check and only creates the file.
            if (chapterId.isNotEmpty() && chapters.split("-").contains(chapterId)) {
                return
            }
            //判断SDCard是否存在
            val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            // When external storage is not mounted the task does nothing, and the visit is not
            // recorded.
            if (sdCardExist) {
                val dir = context.getExternalFilesDir(null)
                val cachePath = "$dir/.yyreader/cache/chapter/"
                val chapterDir = File(cachePath)
                if (!chapterDir.exists()) {
                    chapterDir.mkdirs()
                }
                // The file name pairs user and book, e.g. user 7 and book 100 give 7-100.txt;
                // readChapter builds the same path.
                val file = File(cachePath, "$userId-$bookId.txt")
                if (!file.exists()) {
                    file.createNewFile()
                }
                var fw: FileWriter? = null
                try {
                    // Append mode keeps the earlier ids, and each write adds the new id with '-'
                    // as its terminator.
                    fw = FileWriter(file, true)
                    if (chapterId.isNotEmpty()) {
                        fw.write("$chapterId-")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fw?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }

    /**
     * Returns the stored ids as one string, or an empty string when the file is missing. Lines are
     * joined with no separator, so a record written by ChapterWriteTask comes back as e.g.
     * '12-34-'.
     */
    fun readChapter(context: Context, userId: String, bookId: String): String {
        val cachePath = "${context.getExternalFilesDir(null)}/.yyreader/cache/chapter/"
        val f = File(cachePath, "$userId-$bookId.txt")
        val sb = StringBuilder()
        if (f.exists()) {
            try {
                val inputStream = FileInputStream(f)
                var inputStreamReader: InputStreamReader? = null
                try {
                    inputStreamReader = InputStreamReader(inputStream, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                val reader = BufferedReader(inputStreamReader)
                var line: String? = reader.readLine()
                while (line != null) {
                    sb.append(line)
                    line = reader.readLine()
                }
                reader.close()
                inputStream.close()
            } catch (ignore: FileNotFoundException) {
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return sb.toString()
    }

    /**
     * 保存章节访问记录
     */
    fun saveChapter(context: Context, userId: String, bookId: String, chapterId: String) {
        // 使用优先级线程池
        val task = ChapterWriteTask(
            context,
            userId,
            bookId,
            chapterId,
            Priority.MEDIUM
        )
        // submit returns at once, and the check and write run later on the executor, so a
        // readChapter right after saveChapter may not see the new id yet.
        DefaultExecutorSupplier.getInstance()
            .forBackgroundTasks()
            .submit(task)
    }
}
