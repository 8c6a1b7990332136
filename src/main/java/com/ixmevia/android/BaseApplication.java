/*
 * Application subclass that, at process start, initializes the map SDK and ApiClient2 and stores
 * itself, the main thread, its thread id, a Handler and the main Looper in static fields for
 * global access. It also exposes a static map of per-image state keyed by path, shared by every
 * caller.
 */
package com.ixmevia.android;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.baidu.mapapi.SDKInitializer;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.net.ApiClient2;

import java.util.HashMap;

public class BaseApplication extends Application {
	/**
	 * Stays -1 until onCreate has run.
	 */
	private static int threadId = -1;
	private static BaseApplication instance;
	private static Handler mainHandler;

	private static Looper mainLooper;
	private static Thread mainThread;

	/**
	 * Null until setImageStates is called, so removeImageState requires a prior setImageStates;
	 * callers check getImageStates() first.
	 */
	public static HashMap<String, ImageandTagStateInfo> imageStates;

	public static BaseApplication getInstance() {
		return instance;
	}

	public static int getThreadId() {
		return threadId;
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public HashMap<String, ImageandTagStateInfo> getImageStates() {
		return imageStates;
	}

	public void removeImageState(String path) {
		imageStates.remove(path);
	}

	/**
	 * The instance method writes the static field, so the stored map is shared rather than held
	 * per instance.
	 */
	public void setImageStates(HashMap<String, ImageandTagStateInfo> imageStates) {
		BaseApplication.imageStates = imageStates;
	}

	@Override
	public void onCreate() {
		SDKInitializer.initialize(this);

		threadId = Process.myTid();
		// 获取当前主线程
		mainThread = Thread.currentThread();
		// A no-argument Handler binds to the calling thread's Looper; onCreate runs on the main
		// thread, so this handler posts to the main thread.
		mainHandler = new Handler();
		// 获取主线程的looper
		mainLooper = getMainLooper();
		instance = this;
		ApiClient2.init(this);
		super.onCreate();
	}

}
