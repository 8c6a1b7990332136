// Stand-in for the Umeng analytics session sender (internal, not on Maven Central): nothing is
// sent.
package a.a;

import android.content.Context;

public class aa {

	public aa() {
	}

	/** Ends the session; no report leaves the device. */
	public void a(Context context) {
	}
}
