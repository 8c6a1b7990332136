package com.ixmevia.android.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders on the external storage ("soda/<name>") and saving images into them.
 */
public final class FileUtils {

    private static final String APP_FOLDER = "soda";

    private FileUtils() {
    }

    /** The path of the app's folder of that name, created when missing. */
    public static String getDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), APP_FOLDER + File.separator + name);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, for example when external storage is not mounted.
            // The path is still returned, and the write fails later.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Writes the bitmap as "<name>.jpg" into the "bitmap" folder and returns the file's path. */
    public static String saveBitmap(String name, Bitmap bitmap) throws IOException {
        // An existing file with the same name is overwritten.
        File file = new File(getDirectory("bitmap"), name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90. When encoding fails, the exception keeps the path of a partly
            // written file from being returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot encode " + file);
            }
            out.flush();
        } finally {
            // Closed in finally so the stream is released when encoding fails too.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
