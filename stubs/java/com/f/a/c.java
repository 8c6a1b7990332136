// Stand-in for an Umeng analytics collaborator of the agent (internal, not on Maven Central);
// the agent never creates one.
package com.f.a;

public class c {

	/** Nothing to save: nothing is collected. */
	public void a() {
	}
}
