package com.ixmevia.android.utils;

public class IconResolver {
    // drawable resource for levels 0 to 6, -1 for any other value
    public static int getLevelIconRes(String major) {
        return Integer.parseInt(major) == 0 ? 2130837775
                : Integer.parseInt(major) == 1 ? 2130837776
                : Integer.parseInt(major) == 2 ? 2130837777
                : Integer.parseInt(major) == 3 ? 2130837778
                : Integer.parseInt(major) == 4 ? 2130837779
                : Integer.parseInt(major) == 5 ? 2130837780
                : Integer.parseInt(major) == 6 ? 2130837781 : -1;
    }
}
