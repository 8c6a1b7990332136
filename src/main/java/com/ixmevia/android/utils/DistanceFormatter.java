/*
 * Turns a distance in meters into display text: a fixed word for 1,000,000 m and beyond, whole
 * kilometers from 100,000 m, one-decimal kilometers above 1,000 m, and plain meters otherwise.
 */
package com.ixmevia.android.utils;

import java.text.DecimalFormat;

public class DistanceFormatter {

    public static String formatDistance(int distance) {
        String distanceStr;
        if (distance >= 1000000) {
            distanceStr = "较远";
        } else if (distance >= 100000) {
            // For example, 123456 m gives 123.456, which formats as "123km".
            distanceStr = new DecimalFormat("0").format((float) distance / 1000) + "km";
        } else if (distance > 1000) {
            // For example, 1500 m gives "1.5km". Exactly 1000 m falls to the meters branch as
            // "1000m".
            distanceStr = new DecimalFormat(".0").format((float) distance / 1000) + "km";
        } else {
            distanceStr = String.valueOf(distance) + "m";
        }
        return distanceStr;
    }
}
