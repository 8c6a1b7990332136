/*
 * Outcomes reported to DialogPagerHandler; each code equals the matching state value 1, 2 or 3.
 */
package com.ixmevia.android.fragment;

public enum DialogPagerState {

    EMPTY(1), ERROR(2), SUCCESS(3);

    DialogPagerState(int code) {
        this.code = code;
    }

    int code;

    public int getCode() {
        return code;
    }
}
