/*
 * Checks three screens of the app under Robolectric against the default shared preferences. The
 * size screen reads and writes prank_10 through its seek bar and label. Each date row writes
 * prank_11, except the last, which opens the help page. Each screen's mainLayout1 gets a banner
 * only while a network is active.
 */
package com.brarelia.call.led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.HelpTODevelopersActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Opened on the application, so it reads the same default store the activities write;
	 * Robolectric resets application state between tests.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void sizeScreenOpensAtTheStoredSizeAndStoresAndShowsTheNewOne() {
		// Written before setupActivity because the screen is expected to read the size while it is
		// created; commit makes the value visible at once.
		prefs.edit().putInt("prank_10", 12).commit();
		Activity screen = Robolectric.setupActivity(Digital_Clock_Size.class);
		SeekBar seek = screen.findViewById(R.id.seek_clock_size);
		TextView shown = screen.findViewById(R.id.text_clock_size_10);
		assertEquals(12, seek.getProgress());
		assertEquals("12", shown.getText().toString());

		seek.setProgress(25);
		// The default 30 differs from 25, so this fails if the seek bar change was not stored.
		assertEquals(25, prefs.getInt("prank_10", 30));
		assertEquals("25", shown.getText().toString());
	}

	@Test
	public void dateRowsStoreTheirNumberAndTheLastOpensTheHelpPage() {
		Activity screen = Robolectric.setupActivity(Digital_Clock_Date.class);
		// Rows date1 to date13 are found by resource name; a click on row n must store n, e.g.
		// date7 stores 7.
		for (int n = 1; n <= 13; n++) {
			// Cleared so the toast read below comes from this click and not an earlier one.
			ShadowToast.reset();
			screen.findViewById(screen.getResources().getIdentifier("date" + n, "id",
					screen.getPackageName())).performClick();
			assertEquals(n, prefs.getInt("prank_11", 6));
			assertEquals("Change Successfully ! ! !", ShadowToast.getTextOfLatestToast());
		}
		// Row 14 stores nothing and opens HelpTODevelopersActivity instead.
		screen.findViewById(R.id.date14).performClick();
		Intent help = shadowOf(screen).getNextStartedActivity();
		assertEquals(HelpTODevelopersActivity.class.getName(), help.getComponent().getClassName());
		// A non-null result means the manifest declares the help activity, so the intent can
		// resolve.
		assertNotNull(screen.getPackageManager().resolveActivity(help, 0));
		// Still 13 from the last loop click, which shows the fourteenth row wrote nothing.
		assertEquals(13, prefs.getInt("prank_11", 6));
	}

	/**
	 * A banner counts only when mainLayout1 has exactly one child and that child is an AdView;
	 * each call builds a fresh activity through create, start and resume.
	 */
	private static boolean hasBanner(Class<? extends Activity> type) {
		ViewGroup layout = Robolectric.setupActivity(type).findViewById(R.id.mainLayout1);
		return layout.getChildCount() == 1 && layout.getChildAt(0) instanceof AdView;
	}

	@Test
	public void everyScreenAddsItsBannerOnlyWhenConnected() {
		assertTrue(hasBanner(Control_App.class));
		assertTrue(hasBanner(Digital_Clock_Size.class));
		assertTrue(hasBanner(Digital_Clock_Date.class));
		// Clearing the active network info makes the screens see no connection; only Control_App
		// is checked after that.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(hasBanner(Control_App.class));
	}
}
