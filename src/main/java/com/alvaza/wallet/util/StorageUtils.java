package com.alvaza.wallet.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * External storage checks and file preparation.
 */
public class StorageUtils {

    /**
     * True when external storage (the "SD card") is mounted read-write.
     */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return hasSdCard();
    }

    /**
     * Leaves an empty file at the given path: whatever stands there (file or directory) is removed
     * and missing parent directories are created.
     */
    public static void prepareFile(File file) {
        if (file == null) {
            return;
        }
        delete(file);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
