package com.ixmevia.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as text. formatTime is shown as a post's time and also used as the base name of
 * photo files, so its pattern holds only characters that are safe in file names.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** e.g. "2015-03-02 14.05.09" (to the second, so names one second apart differ). */
    public static String formatTime(long millis) {
        // A new formatter is made per call, since SimpleDateFormat is not safe to share between
        // threads. Dots replace colons in the time so the text can serve as a file name.
        return new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.CHINA).format(new Date(millis));
    }

    /** Month and day, e.g. "03月 02日". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("MM月 dd日", Locale.CHINA).format(new Date(millis));
    }
}
