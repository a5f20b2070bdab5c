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
     * Leaves an empty file at the given path, in place of the file or empty directory (such as
     * getExternalFilesDir creates) that stands there.
     */
    public static void prepareFile(File file) {
        if (file == null) {
            return;
        }
        file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
