/*
 * Holds three fixed string keys and two references that the constructor leaves null.
 */
package com.f.a.a;

public class b {
	private final String a;
	private final String b;
	private final String c;

	private a_2 d;
	private c e;

	public b() {
		this.a = "last_config_time";
		this.b = "report_policy";
		this.c = "online_config";
		this.d = null;
		this.e = null;
	}
}
