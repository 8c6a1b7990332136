package com.ixmevia.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Server;
import com.ixmevia.android.fragment.MainFragment;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.OthersActivity;
import com.ixmevia.android.ui.activity.SplashActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.PrefsUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user does, under Robolectric, against the replacement server: starts the
 * launcher, follows the activities the app starts (an activity stack with the lifecycle and the
 * results Android gives), clicks and waits for the server's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

	protected Server server;

	/**
	 * The stack and requestCodes are parallel lists that are always pushed and popped together, so
	 * one index names both. A request code of -1 means the activity was started with no result
	 * expected.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	/**
	 * Counts the AsyncTasks that have been handed over but have not yet ended. idle() waits on
	 * this count.
	 */
	private final AtomicInteger running = new AtomicInteger();
	/**
	 * A single thread, so the tasks run one at a time in the order they were submitted.
	 */
	private final ExecutorService background = Executors.newSingleThreadExecutor();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port. The app reads the server's address from the
		// "api.base" property.
		server = Server.start(0);
		System.setProperty("api.base", server.baseUrl());
		// PrefsUtil keeps the preferences of the first Application it saw; each test has a new one.
		Field prefs = PrefsUtil.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("api.base");
	}

	/**
	 * The app keeps state in statics (the main screen's tab, the beacons, the request maps that
	 * every request of a type shares): a new test starts from them as a new process does.
	 */
	@Before
	public void resetStatics() throws Exception {
		MainFragment.currentTab = 0;
		MainFragment.previousTab = 0;
		MainActivity.beaconList = null;
		MainActivity.scannedBeacons = null;
		MainActivity.bluetoothRequestAllowed = true;
		// The phone's Bluetooth is on, so the app scans without asking to turn it on.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
		OthersActivity.sCurrentTab = -1;
		// A toast is shown once per 500 ms of the clock, which each test starts again.
		AppUtils.lastToastMessage = "";
		AppUtils.lastToastTime = 0;
		// Reads the package as a directory on the test classpath, so this works only when the
		// classes are not packed in a jar. Names with "$" are nested classes and are skipped.
		String pkg = "com/ixmevia/android/bean/request";
		for (String file : new File(getClass().getClassLoader().getResource(pkg).toURI()).list()) {
			if (!file.contains("$")) {
				Class<?> type = Class.forName((pkg + "/" + file.replace(".class", "")).replace('/', '.'));
				for (Field field : type.getDeclaredFields()) {
					// Only static Map fields are cleared. The map objects stay in place, so code
					// holding a reference to them sees the maps emptied.
					if (Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
						((Map<?, ?>) field.get(null)).clear();
					}
				}
			}
		}
	}

	/** Starts the launcher and returns the screen the splash moves on to. */
	protected Activity startApp() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
		// Pushed before setup, so the splash is already top() when follow() looks for the activity
		// it starts.
		push(splash, -1);
		splash.setup();
		return follow();
	}

	/** Closes every screen, as a user leaving the app does, and starts the launcher again. */
	protected Activity restartApp() {
		closeScreens();
		return startApp();
	}

	/** Closes every screen; after each test, so the next one starts with no screen current. */
	@After
	public void closeScreens() {
		// Pops from the top, so screens close in the reverse order they opened. Calling finish()
		// first makes isFinishing() true during their pause, stop and destroy.
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
			requestCodes.remove(requestCodes.size() - 1);
			if (!controller.get().isFinishing()) {
				controller.get().finish();
			}
			controller.pause().stop().destroy();
		}
		idle();
	}

	/** Starts the app with the guide seen and the city chosen before: the main screen. */
	protected Activity startAppAgain(String cityId, String cityName) {
		PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "isGuided", true);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "cityId", cityId);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "cityName", cityName);
		return startApp();
	}

	/** The activity on top of the stack. */
	protected Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/**
	 * Waits until the app starts an activity, then creates it on top of the stack as Android does
	 * (the one below paused and stopped) and returns it.
	 */
	protected Activity follow() {
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// A one-element array, because the lambda can only capture effectively final locals but
		// has to hand the found start back.
		waitUntil(() -> (next[0] = nextStarted()) != null);
		Intent intent = next[0].intent;
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// Android's order: the activity below is paused before the new one is created and stopped
		// after it is shown. One that has already finished itself, like a splash that opens the
		// next screen, is paused only on its way to destroy.
		if (below != null && !below.get().isFinishing()) {
			below.pause();
		}
		ActivityController<? extends Activity> created = Robolectric.buildActivity(type, intent);
		push(created, next[0].requestCode);
		created.setup();
		if (below != null) {
			if (below.get().isFinishing()) {
				below.pause().stop().destroy();
				// created is now above it, so below is no longer last; look up its index.
				int at = stack.indexOf(below);
				stack.remove(at);
				requestCodes.remove(at);
			} else {
				below.stop();
			}
		}
		idle();
		return created.get();
	}

	/** Follows the next started activity and checks its class. */
	protected <T extends Activity> T follow(Class<T> type) {
		Activity activity = follow();
		if (!type.isInstance(activity)) {
			fail("expected " + type.getSimpleName() + " but the app opened " + activity.getClass().getSimpleName());
		}
		return type.cast(activity);
	}

	/**
	 * Once the top activity has finished, closes it and returns to the one below, delivering its
	 * result when it was started for one. Returns the activity now on top.
	 */
	protected Activity back() {
		// Android's order on return: the one below restarts, gets onActivityResult, and then
		// resumes. Only after that does the finished activity stop and get destroyed.
		waitUntil(() -> top().isFinishing());
		ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
		int requestCode = requestCodes.remove(requestCodes.size() - 1);
		ShadowActivity finished = shadowOf(done.get());
		done.pause();
		ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
		below.restart();
		// A negative code means the activity was started with no result expected, so nothing is
		// delivered.
		if (requestCode >= 0) {
			shadowOf(below.get()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
		}
		below.resume();
		done.stop().destroy();
		idle();
		return below.get();
	}

	/** Presses the back key on the top activity. */
	protected void pressBack() {
		top().onBackPressed();
		idle();
	}

	/** Clicks a view as a user's tap does, then lets the app react. */
	protected void click(View view) {
		assertNotNull("no view to click", view);
		view.performClick();
		idle();
	}

	/**
	 * A single finger tap near the view's top left corner, confirmed once the double-tap time has
	 * passed; unlike a click, a view that is not clickable ignores it.
	 */
	protected void tap(View view) {
		assertNotNull("no view to tap", view);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		passTime(500);
	}

	protected void clickId(int id) {
		click(top().findViewById(id));
	}

	/** Clicks row {@code position} of a list, counting its headers. */
	protected void clickRow(ListView list, int position) {
		// With a null convertView the adapter builds a new row. That row is not attached to the
		// list, so it is a copy of what the list shows, not the shown view.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Clicks the first row of the list whose texts hold {@code text}; fails if none does. */
	protected void clickRowWithText(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				clickRow(list, i);
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** The texts of every row of the list, rows in order. */
	protected static List<String> rowTexts(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.addAll(texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	/** The first shown view of the type in the top activity, or null. */
	protected <T extends View> T find(Class<T> type) {
		return find(top().getWindow().getDecorView(), type);
	}

	protected static <T extends View> T find(View view, Class<T> type) {
		// Hidden views and everything under them are skipped. The search is depth-first, so the
		// first match in child order wins.
		if (!view.isShown()) {
			return null;
		}
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Runs the app's AsyncTasks one after another on a thread of their own, as Android does, but
	 * counts the pending ones: many change their list's data in the background, so the main looper
	 * (which lays the lists out) runs only once they are done, as it happens to on a device.
	 */
	@Before
	public void countBackgroundTasks() {
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// Counted before it is queued, so idle() never sees a submitted task as zero pending.
			running.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					// Runs in finally so a task that throws still lowers the count. Otherwise
					// every later idle() would wait out its full 5 s.
					running.decrementAndGet();
				}
			});
		});
	}

	@After
	public void stopBackgroundTasks() {
		// Interrupts a task still running at the end of the test. Each test instance has its own
		// executor.
		background.shutdownNow();
	}

	/** Runs what the main looper has due now, once the running AsyncTasks are done (up to 5 s). */
	protected void idle() {
		long end = System.currentTimeMillis() + 5000;
		// Once 5 s of real time pass, the looper runs anyway instead of failing. Polls every 1 ms.
		while (running.get() > 0 && System.currentTimeMillis() < end) {
			LockSupport.parkNanos(1000000);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets {@code millis} of the app's clock pass. */
	protected void passTime(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Lets the main looper and the background threads (server replies, tasks) run until the
	 * condition holds; fails after 15 s.
	 */
	protected void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each round runs the looper, checks the condition, then sleeps 10 ms of real time so
			// the server and background threads can progress. It then advances the app's clock by
			// 20 ms so delayed posts come due. The timeout counts real time.
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting on " + top().getClass().getSimpleName());
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			passTime(20);
		}
	}

	/** The feed tab, once it shows its first posts. */
	protected ListView openFeed() {
		clickId(R.id.rb_map);
		waitUntil(() -> find(ListView.class) != null);
		ListView feed = find(ListView.class);
		waitForRows(feed, 5);
		return feed;
	}

	/** The content of the popup window on screen. */
	protected static View popup() {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no popup shown", window != null && window.isShowing());
		return window.getContentView();
	}

	/** The row of the list that shows the text, as the list draws it. */
	protected static View row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + rowTexts(list));
	}

	/**
	 * A finger drag over the view (a list, most often) at x from fromY to toY; the looper then waits
	 * for the tasks it starts, as these change their lists in the background.
	 */
	protected void drag(View view, float x, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves, evenly spaced 10 ms apart. From 0 to 1000 they are at 200, 400, 600, 800
			// and 1000, and the finger lifts at 60 ms.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, toY, 0));
		idle();
	}

	/** Waits until the list holds at least {@code rows} rows besides its headers and footers. */
	protected void waitForRows(ListView list, int rows) {
		waitUntil(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= rows);
	}

	/** The texts of all shown TextViews under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Checks visibility rather than isShown(), because rows built by getView are not attached
		// to a window and would never count as shown. A hidden parent still drops its whole
		// subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The base URL of a server that has stopped: requests to it find no one. */
	protected static String unreachable() {
		Server gone = Server.start(0);
		gone.stop();
		return gone.baseUrl();
	}

	/** Takes the phone off the network (false) or puts it back on (true). */
	protected static void setOnline(boolean online) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app sees the phone as offline.
		shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
	}

	/** The text of the last toast shown, or null. */
	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private ShadowActivity.IntentForResult nextStarted() {
		ShadowActivity any = shadowOf(top());
		// Takes the start from the top activity. The same start is then also taken from the
		// application's record so the two stay in step.
		ShadowActivity.IntentForResult next = any.getNextStartedActivityForResult();
		if (next != null) {
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return next;
	}

	private void push(ActivityController<? extends Activity> controller, int requestCode) {
		stack.add(controller);
		requestCodes.add(requestCode);
	}
}
