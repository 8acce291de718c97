package com.evveza.common.io;

import java.io.File;

public class FILE {

    /**
     * The size in bytes of every file under the folder.
     */
    public static long getFolderFileSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderFileSize(child);
            }
        }
        return size;
    }
}
