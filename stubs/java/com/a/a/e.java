// Stand-in for the iBeacon SDK's "Bluetooth LE not available" exception (not on Maven Central),
// under its only (obfuscated) name in the app.
package com.a.a;

public class e extends RuntimeException {

	public e(String message) {
		super(message);
	}
}
