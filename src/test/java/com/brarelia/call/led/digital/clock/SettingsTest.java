/*
 * Drives the Control_App preference screen under Robolectric by clicking its list rows. It then
 * checks what lands in the default shared preferences, which intents are started, how the colour
 * dialog behaves and which toast appears. setUp builds a fresh activity for each test. click finds
 * a row by key or title, and idle and press drain the main looper so click handling and dialog
 * callbacks have run before any assertion.
 */
package com.brarelia.call.led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Control_App settings;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// setupActivity runs create, start and resume, so the preference list and its adapter
		// exist before any click.
		settings = Robolectric.setupActivity(Control_App.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	/** Clicks the row of the preference with this key or title, as a tap on the list does. */
	private void click(String keyOrTitle) {
		ListAdapter rows = settings.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Preference row = (Preference) rows.getItem(i);
			if (keyOrTitle.equals(row.getKey()) || keyOrTitle.equals(row.getTitle())) {
				// Goes through the list's item click handling as a tap would, with position and id
				// both i and no row view.
				settings.getListView().performItemClick(null, i, i);
				// Drained so work the click posts to the main looper, such as showing a dialog, is
				// done before the caller inspects it.
				idle();
				return;
			}
		}
		// A key or title that matches no row fails the test instead of passing with nothing
		// clicked.
		throw new AssertionError("no row " + keyOrTitle);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Acts on the most recently shown dialog, so it must follow the click that opened that dialog.
	 */
	private static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private Intent nextStarted() {
		// Each call takes one recorded start; with no new start it returns null.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void togglesAreMirroredIntoTheirPrankKeys() {
		// One click on row prank_string_n must store false under prank_n; the default true makes
		// the check fail if nothing was written.
		for (int n = 1; n <= 5; n++) {
			click("prank_string_" + n);
			assertFalse(prefs.getBoolean("prank_" + n, true));
		}
	}

	@Test
	public void entriesOpenTheSizeAndDateScreens() {
		click("Clock size");
		assertEquals(Digital_Clock_Size.class.getName(), nextStarted().getComponent().getClassName());
		click("Date format");
		assertEquals(Digital_Clock_Date.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void colourEntriesStoreThePickedColourOnOkOnly() {
		// Each pair is the row key and the preference key its colour is stored under.
		String[][] entries = { { "prank_string_9", "prank_19" }, { "prank_string_10", "prank_20" } };
		for (String[] entry : entries) {
			click(entry[0]);
			// Cancel must store nothing; contains catches any value at all.
			press(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(prefs.contains(entry[1]));

			click(entry[0]);
			// Child 0 is the preview and children 1 and 2 are the red and green bars, so the
			// result is Color.RED only if the blue bar starts at 0.
			ViewGroup bars = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
			((SeekBar) bars.getChildAt(1)).setProgress(255);
			((SeekBar) bars.getChildAt(2)).setProgress(0);
			// OK hands color() to the listener: red 255, green 0 and blue 0 give 0xFFFF0000, which
			// is Color.RED.
			press(AlertDialog.BUTTON_POSITIVE);
			assertEquals(Color.RED, prefs.getInt(entry[1], 0));
		}
	}

	@Test
	public void shareSendsTheAppNameAndStoreLink() {
		click("prank_string_7");
		// The share row starts a chooser that wraps the send intent, so the send intent is read
		// back from EXTRA_INTENT.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("-LED Digital Clock\n(https://play.google.com/store/apps/details?id="
				+ "com.brarelia.call.led.digital.clock)", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void storeLinksOpenOrToastWhenNothingCanOpenThem() {
		// Each triple is the row key, the URI its view intent must carry, and the toast expected
		// when no activity can handle it.
		String[][] links = { { "prank_string_6", Global.dev_link,
				"You don't have Google Play installed OR Internet connection" },
				{ "prank_string_8", "market://details?id=com.brarelia.call.led.digital.clock",
						"You don't have Google Play installed" } };
		for (String[] link : links) {
			click(link[0]);
			// Before the check below is switched on, the start is recorded even though nothing
			// handles it.
			Intent view = nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(Uri.parse(link[1]), view.getData());
		}
		// From here, startActivity throws for intents that no declared activity resolves, and the
		// screen is expected to answer with the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String[] link : links) {
			click(link[0]);
			assertEquals(link[2], ShadowToast.getTextOfLatestToast());
		}
	}
}
