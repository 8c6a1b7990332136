/*
 * Device queries: screen size from the display metrics, a width and height that callers cache
 * themselves, network connectivity, and a JSON string identifying the device. The cached values
 * are plain static fields with no link to the live screen size.
 */
package com.ixmevia.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceUtil {

    /**
     * Zero until a caller sets them; the getters below return them without computing anything.
     */
    public static int cachedWidth = 0;
    public static int cachedHeight = 0;

    public static int getScreenWidth() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static void setCachedWidth(int cachedWidth) {
        DeviceUtil.cachedWidth = cachedWidth;
    }

    public static void setCachedHeight(int cachedHeight) {
        DeviceUtil.cachedHeight = cachedHeight;
    }

    public static int getCachedWidth() {
        return cachedWidth;
    }

    public static int getCachedHeight() {
        return cachedHeight;
    }

    /**
     * True only when an active network exists and reports connected. A missing service, no active
     * network or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String getDeviceInfoJson(Context context) {
        // Stays null, and is returned as null, if any step outside the inner try throws, for
        // example the JSON put or the Wi-Fi lookup.
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            String deviceId = "";
            String macAddress = "";
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Any failure reading the telephony id leaves an empty id, so the fallbacks below
                // apply.
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                deviceId = "";
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
            // prefer the telephony id, then the MAC address, then ANDROID_ID
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = macAddress;
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            // "mac" always holds the raw Wi-Fi value, even when device_id fell back to another
            // source.
            jsonObject.put("mac", macAddress);
            jsonObject.put("device_id", deviceId);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
