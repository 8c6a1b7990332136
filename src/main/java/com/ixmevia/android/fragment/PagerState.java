/*
 * Outcomes reported through AsyncPagerHandler; codes 1, 2 and 3 match the empty, error and success
 * state values of LoadingPagerAsync.
 */
package com.ixmevia.android.fragment;

public enum PagerState {

    EMPTY(1), ERROR(2), SUCCESS(3);

    PagerState(int code) {
        this.code = code;
    }

    int code;

    public int getCode() {
        return code;
    }
}
