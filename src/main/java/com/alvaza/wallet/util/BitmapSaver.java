/*
 * Writes a bitmap as a PNG into the app's external files area and returns the target File, or null
 * when external storage is unavailable or the platform gives no path.
 */
package com.alvaza.wallet.util;

import android.graphics.Bitmap;

import com.alvaza.wallet.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static File saveBitmap(String name, Bitmap bmp) {
        if (!StorageUtils.isExternalStorageAvailable()) {
            return null;
        }
        // The name becomes a path under the app-specific external files directory; whatever
        // already exists there is deleted so the output stream below creates a new file.
        File file = App.getAppContext().getExternalFilesDir(name);
        if (file == null) {
            return null;
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when compressing or writing failed, since errors are only
        // printed; callers cannot tell success from the return value.
        return file;
    }
}
