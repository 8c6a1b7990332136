/*
 * Wrapper over android.util.Log that writes everything under one fixed tag. Each method is gated
 * by comparing logLevel with a Log priority constant.
 */
package com.ixmevia.android.utils;

import android.util.Log;

/**
 * Log工具,类似android.util.Log。
 */
public class LogUtil {

    private static String tag = "soda";

    /**
     * A higher value enables more output. At Log.WARN all four methods log, since VERBOSE, DEBUG
     * and WARN are all at most WARN. At Log.INFO, error and logException go silent.
     */
    private static int logLevel = Log.WARN;

    private static long lastLogTime = 0L;

    private static final Object LOCK = new Object();

    public static void debug(String paramString){
        if (logLevel >= Log.VERBOSE)
            Log.d(tag,paramString);
    }

    public static void logException(Throwable paramThrowable)
    {
        if (logLevel >= Log.WARN)
            Log.e(tag, "", paramThrowable);
    }

    public static void info(String paramString)
    {
        if (logLevel >= Log.DEBUG)
            Log.i(tag, paramString);
    }

    public static void error(String error){
        if (logLevel >= Log.WARN){
            Log.e(tag, error);
        }
    }
}
