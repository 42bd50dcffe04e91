/*
 * Holds application-wide static state: the shared preferences handle, ad unit ids and store links,
 * and scratch fields that the wallpaper's drawing and date formatting write and then read within a
 * frame. Only isNetworkConnected has behaviour; the rest are plain static fields that any engine
 * or activity can overwrite, so the last writer wins.
 */
package com.brarelia.call.led.digital.clock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Global extends Application {

	/**
	 * Each wallpaper engine's constructor and the clock size screen assign this to the default
	 * preferences; every preference read and write in the drawing and size code goes through it.
	 */
	public static SharedPreferences spref_prank_call;
	public static final String PRANK_STRING_1 = "prank_string_1";
	public static final String PRANK_STRING_2 = "prank_string_2";
	public static final String PRANK_STRING_3 = "prank_string_3";
	public static final String PRANK_STRING_4 = "prank_string_4";
	public static final String PRANK_STRING_5 = "prank_string_5";
	public static final String PRANK_STRING_6 = "prank_string_6";
	public static final String PRANK_STRING_7 = "prank_string_7";
	public static final String PRANK_STRING_8 = "prank_string_8";
	public static final String PRANK_STRING_9 = "prank_string_9";
	public static final String PRANK_STRING_10 = "prank_string_10";

	public static Preference pref1;
	public static Preference pref2;
	public static Preference pref3;
	public static Preference pref4;
	public static Preference pref5;
	public static Preference pref6;
	public static Preference pref7;
	public static Preference pref8;
	public static Preference pref9;
	public static Preference pref10;

	public static String ExitURL = "http://apps.example/ads/exit.xml";
	public static String HelptodeveloperURL = "http://apps.example/ads/helptodev.xml";
	public static String TicktostartURL = "http://apps.example/ads/ticktostart.xml";
	public static String HoriZontal_URL = "http://apps.example/ads/horizontalads.xml";
	public static String GIFT_URL = "http://apps.example/ads/gifturl.xml";

	public static String dev_link = "market://search?q=pub:Example+Developer";

	public static String dev_link1 = "https://play.google.com/store/apps/details?id=com.example.app.minimalclock";
	public static String dev_link2 = "https://play.google.com/store/apps/details?id=com.example.app.minimalclock.material";
	public static String dev_link3 = "https://play.google.com/store/apps/details?id=com.example.app.face.changer";
	public static String dev_link4 = "https://play.google.com/store/apps/details?id=com.example.app.cut.paste.photo";
	public static String dev_link5 = "https://play.google.com/store/apps/details?id=com.example.app.pic.in.pic.photo.collage";

	/**
	 * banner1 is the unit id for the size screen's banner and interstial the one for its
	 * interstitial.
	 */
	public static String banner1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String interstial = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	/**
	 * Date scratch fields, filled afresh by each return_date_finals call; main_string_string holds
	 * its last result.
	 */
	public static Calendar calendar = null;
	public static SimpleDateFormat month_number_format;
	public static SimpleDateFormat month_number_padded_format;
	public static SimpleDateFormat month_str_format;
	public static SimpleDateFormat month_string_format;

	public static int day_int = 0;
	public static String day_string;
	public static String month_number = null;
	public static String month_number_padded = null;
	public static String month_str = null;
	public static String month_string = null;
	public static String year_string = null;
	public static String main_string_string = null;

	/**
	 * Time scratch fields, rewritten at the start of every frame; the minute, hour and second
	 * strings are zero-padded to two digits.
	 */
	public static String name_of_month_as_string = null,
			name_of_year_as_string = null, name_of_day_as_string = null,
			name_of_ampm_string = null, name_of_minute_as_string = null,
			name_of_hour_12_string = null, name_of_hour_24_string = null,
			name_of_second_as_string = null;
	public static int name_of_day_as_int = 0, name_of_hour_24_int = 0,
			name_of_hour_12_int = 0, name_of_minute_as_int = 0,
			name_of_second_as_int = 0;
	/**
	 * p2 is the text paint, p1 is set to that same object, and p3 is the blurred outline copy used
	 * for the glow.
	 */
	public static Paint p2;
	public static Paint p1;
	public static Paint p3;

	/**
	 * Clock placement, recomputed each frame; with the empty Rect the half sizes stay 0.
	 */
	public static Rect clock_bounds;
	public static int half_clock_width;
	public static int half_clock_height;
	public static float clock_x;
	public static float clock_y;

	/**
	 * Replaced on the first frame by preference "prank_10" plus 60, so this 120 only holds before
	 * any frame has run.
	 */
	public static int digital_clock_size = 120;

	/**
	 * Clock texts for the current frame: s1 in 24-hour form and s2 in 12-hour form.
	 */
	public static String s1;
	public static String s2;

	/**
	 * Returns true whenever ConnectivityManager reports an active network object, without checking
	 * its connection state, and false when there is none.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			return true;
		} else {
			return false;
		}
	}

};
