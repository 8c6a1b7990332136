// Stand-in for the Umeng analytics crash callback (internal, not on Maven Central).
package a.a;

public interface y {
	void a(Throwable throwable);
}
