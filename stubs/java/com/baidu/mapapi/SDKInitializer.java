// Stand-in for the Baidu map SDK's SDKInitializer (not on Maven Central): the map draws nothing,
// so there is no engine to start and no key check to report.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** Accepts any Context; the stand-in map needs no set-up. */
	public static void initialize(Context context) {
	}
}
