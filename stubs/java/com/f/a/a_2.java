// Stand-in for Umeng analytics' config holder (internal, not on Maven Central).
package com.f.a;

public class a_2 {

	/** Activity-duration tracking; while true, page calls are dropped. Off here. */
	public static boolean f = false;
}
