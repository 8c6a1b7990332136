/*
 * Declares two static native methods: one maps two ints to an int, the other turns a String into
 * bytes.
 */
package com.ixmevia.android.utils;

public class JniClient {
    public static native int iBeaconDecode(int major, int minor);
    public static native byte[] desEncode(String channelKey);
}
