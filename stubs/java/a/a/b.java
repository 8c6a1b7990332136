// Stand-in for the Umeng analytics page tracker (internal, not on Maven Central): times each page
// from start to end and keeps the durations in memory; nothing is sent.
package a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {

	private final Map<String, Long> started = new HashMap<String, Long>();
	private final List<Object[]> durations = new ArrayList<Object[]>();

	public b() {
	}

	/** Page start. */
	public synchronized void a(String pageName) {
		started.put(pageName, System.currentTimeMillis());
	}

	/** Page end: records the page's duration in ms. */
	public synchronized void b(String pageName) {
		Long start = started.remove(pageName);
		if (start != null) {
			durations.add(new Object[] { pageName, System.currentTimeMillis() - start });
		}
	}

	/** Ends every started page. */
	public synchronized void a() {
		for (String pageName : new ArrayList<String>(started.keySet())) {
			b(pageName);
		}
	}

	/** Flush: with nothing to send, the recorded durations are dropped. */
	public synchronized void a(Context context) {
		durations.clear();
	}
}
