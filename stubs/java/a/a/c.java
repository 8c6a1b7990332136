// Stand-in for the Umeng analytics crash record (internal, not on Maven Central): holds the
// throwable.
package a.a;

public class c {

	final Throwable throwable;

	public c(Throwable throwable) {
		this.throwable = throwable;
	}
}
