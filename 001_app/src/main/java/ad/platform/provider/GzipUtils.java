/*
 * Decompresses a gzip stream fully into memory, returning the bytes, or null if reading fails.
 */
package ad.platform.provider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * 解压Gzip格式
     * @return 解压后的数据，失败时为 null
     */
    public static byte[] gunzip(InputStream is) {
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream outputStream = null;
        // Stays null unless the whole stream was read, so any exception gives null, not partial
        // output: a bad header, or a null stream rejected by the constructor.
        byte[] data = null;
        try {
            gzipInputStream = new GZIPInputStream(is);
            byte[] temp = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            int count = -1;
            // Copies up to 1024 bytes per read; for example, 2500 decompressed bytes may arrive as
            // 1024, 1024 and 452.
            while ((count = gzipInputStream.read(temp, 0, 1024)) != -1) {
                outputStream.write(temp, 0, count);
            }
            outputStream.flush();
            data = outputStream.toByteArray();

        } catch (Exception e) {
            // 解压失败时忽略异常，返回已得到的结果
        } finally {
            if (gzipInputStream != null) {
                try {
                    // Closing the gzip stream also closes the caller's input stream.
                    gzipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
}
