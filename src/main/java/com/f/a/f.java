/*
 * Runnable that calls the abstract a() and prints any Throwable it throws instead of letting it
 * propagate.
 */
package com.f.a;

public abstract class f implements Runnable {
	public abstract void a();

	@Override
	public void run() {
		try {
			a();
		} catch (Throwable e) {
			if (e != null)
				e.printStackTrace();
		}
	}
}
