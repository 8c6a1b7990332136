// Stand-in for the Baidu location SDK's LocationClient (not on Maven Central), a location
// device: start() posts a fix to every registered listener on the main looper (never inline),
// and repeats it every scanSpan ms while started when scanSpan >= 1000 (a shorter span gives one
// fix), until stop().
// The fix comes from the system property location.fix = "lat,lng" (address: "lat,lng");
// unset, it is 31.2304,121.4737 with the address 上海市黄浦区人民广场 (Shanghai).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	private static final float RADIUS = 30f;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable delivery = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentFix();
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				mainHandler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is ignored in this stub, unlike Baidu's client, which uses it to reach its
	 * location service.
	 */
	public LocationClient(Context context) {
	}

	/** The simulated position, read from the location.fix setting. */
	static BDLocation currentFix() {
		String fix = System.getProperty("location.fix");
		if (fix == null || fix.trim().isEmpty()) {
			return new BDLocation(31.2304, 121.4737, RADIUS, "上海市黄浦区人民广场");
		}
		String[] parts = fix.split(",");
		double latitude = Double.parseDouble(parts[0].trim());
		double longitude = Double.parseDouble(parts[1].trim());
		return new BDLocation(latitude, longitude, RADIUS, latitude + "," + longitude);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(delivery);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(delivery);
	}
}
