// Stand-in for the Umeng analytics log helper (internal, not on Maven Central): android.util.Log.
package a.a;

import android.util.Log;

public class j {

	public static void a(String tag, String message) {
		Log.e(tag, message);
	}

	public static void a(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
