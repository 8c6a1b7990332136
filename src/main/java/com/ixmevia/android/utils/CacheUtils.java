package com.ixmevia.android.utils;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

/**
 * The image cache folder (where Universal Image Loader's default configuration keeps downloaded
 * images): its size for the settings screen, and clearing it.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    private static File getCacheDir() {
        return StorageUtils.getCacheDirectory(AppUtils.getAppContext());
    }

    /** Deletes everything inside the cache folder; the folder itself stays. */
    public static void clear() {
        // listFiles gives null when the folder is missing or cannot be read; then there is nothing
        // to clear.
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /** The folder's size as text, e.g. "0B", "12.5KB", "3.20MB". */
    public static String getCacheSize() {
        long bytes = sizeOf(getCacheDir());
        // Locale.US keeps the decimal point a dot. For example, 1536 bytes gives "1.5KB" and
        // 3,355,443 bytes gives "3.20MB".
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0));
    }

    /**
     * Recurses into folders. A path that is neither a file nor a readable folder counts as 0, so a
     * missing cache folder reports "0B".
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children go first because a folder only deletes once it is empty. A failed delete is
     * ignored, and the remaining files are still tried.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
