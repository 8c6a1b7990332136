/*
 * Reads and writes one private SharedPreferences file named "soda" through a single static
 * instance. That instance is created from whichever Context reaches getPrefs first.
 */
package com.ixmevia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        // Only the first call's context is used; later contexts are ignored once the instance
        // exists.
        if (prefs == null) {
            prefs = context.getSharedPreferences("soda",0);
        }
        return prefs;
    }

    public static void putString(Context context, String key, String d) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, d);
        // commit writes synchronously and blocks the caller until the write finishes; its boolean
        // result is not checked.
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean d) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, d);
        editor.commit();
    }

    public static boolean getBoolean2(Context context,String key) {
        // Missing keys read as false here and as an empty string in getString2.
        return getPrefs(context).getBoolean(key,false);
    }

    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key,"");
    }
}
