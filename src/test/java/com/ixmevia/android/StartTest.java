/*
 * Takes a fresh install through the guide and the city picker, then checks that the chosen city's
 * malls are listed. A restart must then open the main screen directly with that city's malls, and
 * no further screen may start.
 */
package com.ixmevia.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ixmevia.android.ui.activity.GuideActivity;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.SelectCityActivity;

import org.junit.Test;

public class StartTest extends AppDriver {

	@Test
	public void firstRunGoesThroughGuideAndCityToTheMalls() {
		assertTrue(startApp() instanceof GuideActivity);
		clickId(R.id.pageText1);
		follow(MainActivity.class);
		// On a first run the main screen opens the city picker without any tap.
		follow(SelectCityActivity.class);
		waitUntil(() -> find(ListView.class) != null);
		ListView cities = find(ListView.class);
		waitForRows(cities, 2);
		clickRowWithText(cities, "上海");
		assertTrue(back() instanceof MainActivity);
		waitUntil(() -> find(ListView.class) != null);
		ListView malls = find(ListView.class);
		waitForRows(malls, 2);
		// The row texts are passed as the failure message so a missing mall shows what was listed
		// instead.
		assertTrue(rowTexts(malls).toString(), rowTexts(malls).contains("西路广场"));

		// A second start goes straight to the main screen, with the city kept.
		restartApp();
		assertTrue(top() instanceof MainActivity);
		waitUntil(() -> find(ListView.class) != null);
		malls = find(ListView.class);
		waitForRows(malls, 2);
		assertTrue(rowTexts(malls).contains("滨江中心"));
		assertNull(shadowOf(top()).peekNextStartedActivity());
	}
}
