// Stand-in for the Baidu map SDK's BaiduMap (not on Maven Central): draws nothing; keeps the
// map's status, own-location data and overlays, and calls the app's callbacks on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Overlay> overlays = Collections.synchronizedList(new ArrayList<Overlay>());
	private final Projection projection = new Projection(this);

	/** Starts over Beijing at zoom 12. */
	private volatile MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	int viewWidth;
	int viewHeight;
	private boolean laidOut;
	private OnMapLoadedCallback loadedCallback;
	private OnMapStatusChangeListener statusListener;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;

	BaiduMap() {
	}

	/** Called by MapView on each layout; the first one fires the loaded callback. */
	void onLayout(int width, int height) {
		viewWidth = width;
		viewHeight = height;
		if (!laidOut) {
			laidOut = true;
			postLoaded();
		}
	}

	private void postLoaded() {
		final OnMapLoadedCallback callback = loadedCallback;
		if (callback == null) {
			return;
		}
		loadedCallback = null;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (laidOut) {
			postLoaded();
		}
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	MapStatus getMapStatus() {
		return status;
	}

	/** Applies the update at once (no animation); a status listener hears of it on the main looper. */
	public void animateMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
		final MapStatus newStatus = status;
		final OnMapStatusChangeListener listener = statusListener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onMapStatusChangeStart(newStatus);
					listener.onMapStatusChange(newStatus);
					listener.onMapStatusChangeFinish(newStatus);
				}
			});
		}
	}

	/** A projection that follows the map's current status. */
	public Projection getProjection() {
		return projection;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = new Overlay(options);
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}
}
