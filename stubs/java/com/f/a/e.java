// Stand-in for the Umeng analytics worker queue (internal, not on Maven Central): there is no
// queue, nothing is sent.
package com.f.a;

public class e {

	/** Flushes the queue; there is none. */
	public static void a() {
	}
}
