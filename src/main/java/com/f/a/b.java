/*
 * Static entry points that pass a page name to one shared d created at class load, via its a or b.
 * A null or empty name is only logged and is not forwarded.
 */
package com.f.a;

import a.a.j;

import android.text.TextUtils;

public class b {

	private static final d a_3;

	static {
		a_3 = new d();
	}

	public static void a(String pageName) {
		if (!TextUtils.isEmpty(pageName)) {
			a_3.a(pageName);
		} else {
			j.a("MobclickAgent",
					"pageName is null or empty");
		}
	}

	public static void b(String pageName) {
		if (!TextUtils.isEmpty(pageName)) {
			a_3.b(pageName);
		} else {
			j.a("MobclickAgent",
					"pageName is null or empty");
		}
	}

}
