/*
 * Maps an avatar level string to its drawable resource id.
 */
package com.ixmevia.android.utils;

import com.ixmevia.android.R;

public class IconResolver {
    // drawable resource for levels 0 to 6, -1 for any other value
    public static int getLevelIconRes(String major) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string. For
        // example, "3" gives avatar_level_3 and "7" gives -1.
        return Integer.parseInt(major) == 0 ? R.drawable.avatar_level_0
                : Integer.parseInt(major) == 1 ? R.drawable.avatar_level_1
                : Integer.parseInt(major) == 2 ? R.drawable.avatar_level_2
                : Integer.parseInt(major) == 3 ? R.drawable.avatar_level_3
                : Integer.parseInt(major) == 4 ? R.drawable.avatar_level_4
                : Integer.parseInt(major) == 5 ? R.drawable.avatar_level_5
                : Integer.parseInt(major) == 6 ? R.drawable.avatar_level_6 : -1;
    }
}
