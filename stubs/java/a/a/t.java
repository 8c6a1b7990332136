// Stand-in for the Umeng analytics crash store (internal, not on Maven Central): keeps the crash
// records in memory; nothing is sent.
package a.a;

import java.util.ArrayList;
import java.util.List;

public class t {

	private final List<c> records = new ArrayList<c>();

	/** Save point; the records stay in memory. */
	public void a() {
	}

	public void a(c record) {
		records.add(record);
	}
}
