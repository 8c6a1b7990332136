// Stand-in for the Umeng analytics crash handler (internal, not on Maven Central): keeps the
// callback; no global uncaught-exception handler is installed, so nothing is reported.
package a.a;

public class v {

	private y callback;

	public v() {
	}

	public void a(y callback) {
		this.callback = callback;
	}
}
