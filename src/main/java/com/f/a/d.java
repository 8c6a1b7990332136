/*
 * Implements y and forwards page names to an a.a.b helper unless the flag a_2.f is set. Exceptions
 * from the helper are printed and do not reach callers. Its a(Throwable) callback wraps the
 * throwable for g, runs the context-bound helpers and commits preferences, but only once a Context
 * has been stored in b.
 */
package com.f.a;

import a.a.aa;
import a.a.j;
import a.a.t;
import a.a.v;
import a.a.y;
import a.a.z;

import android.content.Context;

public class d implements y {

	private Context b = null;
	private final com.f.a.a.b a_3;
	private c c;
	private t g;
	private v d;
	private a.a.b e_3;
	private aa f;
	private boolean h = false;

	d() {
		a_3 = new com.f.a.a.b();
		this.d = new v();
		this.e_3 = new a.a.b();
		this.f = new aa();

		d.a(this);
	}

	/**
	 * Gives the context to f and e_3 first, then runs c only when it is set, and then runs g.
	 */
	private void a(final Context context) {
		this.f.a(context);
		this.e_3.a(context);

		if (c != null)
			c.a();

		g.a();
	}

	void a(String pageName) {
		if (a_2.f) {
			return;
		}

		try {
			e_3.a(pageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void b(String pageName) {
		if (a_2.f) {
			return;
		}
		try {
			e_3.b(pageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any Exception thrown while recording or flushing is logged under the "MobclickAgent" tag
	 * instead of being rethrown from this callback.
	 */
	@Override
	public void a(Throwable throwable) {
		try {
			e_3.a();

			if (this.b != null) {
				if (throwable != null && g != null) {
					g.a(new a.a.c(throwable));
				}
				a(b);

				// make sure the counters are persistented
				z.a(b).edit().commit();
			}
			e.a();

		} catch (Exception e) {
			j.a("MobclickAgent", "Exception in onAppCrash", e);
		}
	}

}
