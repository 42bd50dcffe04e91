/*
 * Renders a clock as a live wallpaper. Each engine posts a Runnable to its own Handler. That
 * Runnable locks the surface canvas, paints the time, weekday, date, seconds and AM/PM as the
 * default shared preferences select, and reposts itself 200 ms later while the engine is visible.
 * Every preference is read again on each frame, so a change made on a settings screen shows on the
 * next frame without any listener work. Intermediate values and paints are written into static
 * fields of Global before use, and return_date_finals fills Global's date fields as a side effect
 * of building the date line.
 */
package com.brarelia.call.led.digital.clock;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Live wallpaper that redraws a digital clock from default shared preferences, with optional date,
 * weekday, seconds and AM/PM. Each engine keeps its own visibility, surface size and glow index;
 * the rest of the drawing state lives in static fields of Global, which every engine rewrites per
 * frame.
 */
public class Digital_Clock_Service extends WallpaperService {

	/**
	 * Each call builds a fresh engine, which starts its own draw loop from its constructor.
	 */
	@Override
	public Engine onCreateEngine() {
		return new ClockWallpaperEngine();
	}

	/**
	 * Converts a density-independent size to pixels, rounding to nearest by adding 0.5 before the
	 * int cast; at density 2.0, 90 gives 180.5, cast to 180.
	 */
	private int getsize(float Numbers) {
		return (int) (0.5f + Numbers
				* getResources().getDisplayMetrics().density);
	}

	/**
	 * Builds the date line for format code type_of from the current time, storing every part in
	 * Global before returning Global.main_string_string. The day is zero-padded by hand and the
	 * month number through the MM pattern, so 5 August yields day "05" and month "08". Codes
	 * outside 1 to 13 fall back to the day/month/year slash layout, which is also what the
	 * wallpaper's default code 6 selects.
	 */
	@SuppressLint("SimpleDateFormat")
	public String return_date_finals(int type_of) {
		Global.calendar = Calendar.getInstance();
		Global.month_number_format = new SimpleDateFormat("M");
		Global.month_number_padded_format = new SimpleDateFormat("MM");
		Global.month_str_format = new SimpleDateFormat("MMM");
		Global.month_string_format = new SimpleDateFormat("MMM");

		Global.day_int = Global.calendar.get(Calendar.DAY_OF_MONTH);
		if (Global.day_int <= 9)
			Global.day_string = "0" + Global.day_int;
		else
			Global.day_string = "" + Global.day_int;

		Global.month_number = (Global.month_number_format.format(Global.calendar
				.getTime()));
		Global.month_number_padded = (Global.month_number_padded_format
				.format(Global.calendar.getTime()));
		Global.month_str = (Global.month_str_format.format(Global.calendar
				.getTime()));
		Global.month_string = (Global.month_string_format
				.format(Global.calendar.getTime()));
		Global.year_string = (String) DateFormat.format("yyyy", new Date());

		if (type_of == 1 // 24 Jul 2014
		) {
			Global.main_string_string = Global.day_string + " "
					+ Global.month_string + " " + Global.year_string;
		} else if (type_of == 2) // Jul 24,2014
		{
			Global.main_string_string = Global.month_string + " "
					+ Global.day_string + "," + Global.year_string;
		} else if (type_of == 3) // 2014 Jul 24
		{
			Global.main_string_string = Global.year_string + " "
					+ Global.month_str + " " + Global.day_string;
		} else if (type_of == 4) // 2014 24,Jul
		{
			Global.main_string_string = Global.year_string + " "
					+ Global.day_string + "," + Global.month_str;
		} else if (type_of == 5) // 08/24/2014
		{
			Global.main_string_string = Global.month_number_padded + "/"
					+ Global.day_string + "/" + Global.year_string;
		} else if (type_of == 6) // 24/08/2014
		{
			Global.main_string_string = Global.day_string + "/"
					+ Global.month_number_padded + "/" + Global.year_string;
		} else if (type_of == 7) // 2014/08/24
		{
			Global.main_string_string = Global.year_string + "/"
					+ Global.month_number_padded + "/" + Global.day_string;
		} else if (type_of == 8) // 08-24-2014
		{
			Global.main_string_string = Global.month_number_padded + "-"
					+ Global.day_string + "-" + Global.year_string;
		} else if (type_of == 9) // 24-08-2014
		{
			Global.main_string_string = Global.day_string + "-"
					+ Global.month_number_padded + "-" + Global.year_string;
		} else if (type_of == 10) // 2014-08-24
		{
			Global.main_string_string = Global.year_string + "-"
					+ Global.month_number_padded + "-" + Global.day_string;
		} else if (type_of == 11) // 24.08.2014
		{
			Global.main_string_string = Global.day_string + "."
					+ Global.month_number_padded + "." + Global.year_string;
		} else if (type_of == 12) // 08.24.2014
		{
			Global.main_string_string = Global.month_number_padded + "."
					+ Global.day_string + "." + Global.year_string;
		} else if (type_of == 13) { // 2014.08.24
			Global.main_string_string = Global.year_string + "."
					+ Global.month_number_padded + "." + Global.day_string;
		} else { // 24/08/2014
			Global.main_string_string = Global.day_string + "/"
					+ Global.month_number_padded + "/" + Global.year_string;
		}

		return Global.main_string_string;

	}

	/**
	 * Runs one wallpaper instance's draw loop; it registers as a preference listener, but drawing
	 * reads each preference directly instead.
	 */
	private class ClockWallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Created with no looper argument, so it binds to the constructing thread's looper and
		 * every frame runs there.
		 */
		private final Handler handler = new Handler();

		/**
		 * Surface size in pixels, set in onSurfaceChanged. Both are 0 until then. Each engine keeps
		 * its own, as the settings preview and the home screen can run at once.
		 */
		private int h;
		private int w;

		/**
		 * Only ever 0 or 1 here, alternating glow frames.
		 */
		private int index = 0;

		/**
		 * Set to false when this engine is hidden or its surface is destroyed. Its draw loop stops
		 * rescheduling while it is false.
		 */
		private boolean show_or_not = true;

		/**
		 * Posting this Runnable is the only way a frame gets drawn, and draw() reschedules it.
		 */
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				ClockWallpaperEngine.this.draw();
			}
		};

		/**
		 * Shares the default preferences through Global and posts the first frame at once,
		 * possibly before a surface exists; lockCanvas then yields null, that frame paints
		 * nothing, and the loop still reposts.
		 */
		public ClockWallpaperEngine() {
			super();

			Global.spref_prank_call = PreferenceManager
					.getDefaultSharedPreferences(Digital_Clock_Service.this);
			Global.spref_prank_call.registerOnSharedPreferenceChangeListener(this);
			handler.post(drawRunner);
		}

		/**
		 * Becoming visible posts a frame at once, which restarts the loop; hiding removes the
		 * pending frame, and the false flag keeps a frame already running from reposting.
		 */
		public void onVisibilityChanged(boolean visible) {
			show_or_not = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		/**
		 * After this the engine draws nothing more unless it becomes visible again, since only
		 * onVisibilityChanged posts the Runnable afresh.
		 */
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			show_or_not = false;
			handler.removeCallbacks(drawRunner);
			Global.spref_prank_call.unregisterOnSharedPreferenceChangeListener(this);
		}

		/**
		 * Stores the new size before the superclass call so the next frame centres on w/2 and h/2.
		 */
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			w = width;
			h = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		/**
		 * Draws one frame and schedules the next. The canvas is unlocked in finally only when
		 * lockCanvas returned one, so an exception while painting still releases the surface.
		 */
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				if (canvas != null)
					draw(canvas);
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}

			// Clearing pending posts first keeps at most one frame queued even when
			// onVisibilityChanged has just posted another, giving about five frames per second,
			// enough for the seconds field.
			handler.removeCallbacks(drawRunner);
			if (show_or_not)
				handler.postDelayed(drawRunner, 200);
		}

		/**
		 * Paints the background from "prank_20" (black by default), rebuilds every time string and
		 * paint in Global, then draws the clock and the optional lines, each switched by its own
		 * boolean preference that defaults to true.
		 */
		@SuppressLint("SimpleDateFormat")
		private void draw(Canvas canvas) {
			canvas.drawColor(Global.spref_prank_call.getInt(
					"prank_20", Color.BLACK));

			Calendar cal = Calendar.getInstance();
			SimpleDateFormat month_date = new SimpleDateFormat("MM");
			Global.name_of_month_as_string = month_date.format(cal.getTime());
			Global.name_of_year_as_string = (String) DateFormat.format("yyyy",
					new Date());

			Global.name_of_day_as_string = (String) DateFormat.format("EEEE",
					new Date());

			Global.name_of_day_as_int = cal.get(Calendar.DATE);

			Global.name_of_hour_24_int = cal.get(Calendar.HOUR_OF_DAY);
			Global.name_of_hour_12_int = cal.get(Calendar.HOUR);
			Global.name_of_minute_as_int = cal.get(Calendar.MINUTE);
			Global.name_of_second_as_int = cal.get(Calendar.SECOND);
			Global.name_of_ampm_string = null;
			if (cal.get(Calendar.AM_PM) == Calendar.AM) {
				Global.name_of_ampm_string = "AM";
			} else if (cal.get(Calendar.AM_PM) == Calendar.PM)
				Global.name_of_ampm_string = "PM";

			Global.name_of_minute_as_string = null;
			Global.name_of_hour_12_string = null;
			Global.name_of_hour_24_string = null;
			Global.name_of_second_as_string = null;

			// HOUR runs 0 to 11, so noon and midnight give 0, padded to "00" and then replaced by
			// "12"; 3 PM gives "03".
			if (Global.name_of_hour_12_int < 10) {
				Global.name_of_hour_12_string = "0" + cal.get(Calendar.HOUR);
				if (Global.name_of_hour_12_string.equalsIgnoreCase("00"))
					Global.name_of_hour_12_string = "12";
			} else {
				Global.name_of_hour_12_string = "" + cal.get(Calendar.HOUR);
			}

			if (Global.name_of_hour_24_int < 10) {
				Global.name_of_hour_24_string = "0"
						+ cal.get(Calendar.HOUR_OF_DAY);
			} else {
				Global.name_of_hour_24_string = ""
						+ cal.get(Calendar.HOUR_OF_DAY);
			}

			if (Global.name_of_minute_as_int < 10) {
				Global.name_of_minute_as_string = "0"
						+ cal.get(Calendar.MINUTE);
			} else {
				Global.name_of_minute_as_string = ""
						+ cal.get(Calendar.MINUTE);
			}

			if (Global.name_of_second_as_int < 10) {
				Global.name_of_second_as_string = "0"
						+ cal.get(Calendar.SECOND);
			} else {
				Global.name_of_second_as_string = ""
						+ cal.get(Calendar.SECOND);
			}

			// Preference "prank_10" holds 0 to 30 from the size screen, so the clock size runs
			// from 60 to 90 dp, 90 by default.
			Global.digital_clock_size = Global.spref_prank_call.getInt(
					"prank_10", 30) + 60;

			// A new Rect is empty, so both half sizes are 0 and the clock baseline sits at (w/2 -
			// 20, h/2); the smaller lines below are placed from these same values.
			Global.clock_bounds = new Rect();
			Global.half_clock_width = Math.abs(Global.clock_bounds.width()) / 2;
			Global.half_clock_height = Math.abs(Global.clock_bounds.height()) / 2;

			Global.clock_x = ((w / 2)) - Global.half_clock_width - 20;
			Global.clock_y = (Global.half_clock_height + (h / 2));

			// Text paint centred on x, in colour "prank_19" (green by default), at the clock size
			// converted to pixels.
			Global.p2 = new Paint();
			Global.p2.setAntiAlias(true);
			Global.p2
					.setTextSize(getsize(Global.digital_clock_size));

			Global.p2.setTextAlign(Paint.Align.CENTER);
			Global.p2
					.setColor(Global.spref_prank_call
							.getInt("prank_19",
									Color.GREEN));

			Global.p1 = new Paint();
			// p1 becomes the same object as p2, not a copy, so the later setTextSize on p2 for the
			// small lines also changes p1.
			Global.p1 = Global.p2;

			// blurred stroke copy of the text paint, used for the glow
			Global.p3 = new Paint();
			// Copied from p1 before any size change, so the glow keeps the clock's size and
			// colour; stroke style with a blur radius of 6 draws a soft outline around the digits.
			Global.p3.set(Global.p1);

			Global.p3.setTextAlign(Paint.Align.CENTER);
			Global.p3.setStyle(Paint.Style.STROKE);

			Global.p3.setStrokeJoin(Paint.Join.ROUND);
			Global.p3.setStrokeCap(Paint.Cap.ROUND);

			Global.p3.setMaskFilter(new BlurMaskFilter(6,
					BlurMaskFilter.Blur.NORMAL));

			// s1 is the 24-hour text and s2 the 12-hour text, for example "15:07" and "03:07" at
			// 3:07 PM.
			Global.s1 = (Global.name_of_hour_24_string + ":" + Global.name_of_minute_as_string);
			Global.s2 = (Global.name_of_hour_12_string + ":" + Global.name_of_minute_as_string);

			// with glow enabled, the glow is drawn only on every other frame
			if (Global.spref_prank_call.getBoolean(
					"prank_5", true)) {
				// Preference "prank_2" picks the 24-hour text s1 when true and the 12-hour s2
				// otherwise; the same value later decides whether AM/PM is drawn.
				if (Global.spref_prank_call.getBoolean(
						"prank_2", true)) {
					// Four identical passes of the blurred stroke stack up into a denser halo than
					// one pass would give, and the solid digits are drawn on top afterwards.
					if (index == 0) {
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						index = 1;
					} else if (index == 1) {
						index = 0;
					} else {
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s1,
								Global.clock_x, Global.clock_y,
								Global.p3);
					}

					canvas.drawText(Global.s1, Global.clock_x,
							Global.clock_y, Global.p1);
				} else {
					if (index == 0) {
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						index = 1;
					} else if (index == 1) {
						index = 0;
					} else {
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
						canvas.drawText(Global.s2,
								Global.clock_x, Global.clock_y,
								Global.p3);
					}

					canvas.drawText(Global.s2, Global.clock_x,
							Global.clock_y, Global.p1);
				}
			} else if (Global.spref_prank_call.getBoolean("prank_2",
					true)) {

				canvas.drawText(Global.s1, Global.clock_x,
						Global.clock_y, Global.p1);
			} else {
				canvas.drawText(Global.s2, Global.clock_x,
						Global.clock_y, Global.p1);
			}

			// This is the same Paint object as p1, now shrunk for the small lines to a quarter of
			// the clock size, 90 / 4 = 22 dp by default through integer division.
			Global.p2
					.setTextSize(getsize(Global.digital_clock_size / 4));
			Global.p2.setTextAlign(Paint.Align.CENTER);

			if (Global.spref_prank_call.getBoolean(
					"prank_3", true)) {

				// The date line goes under the clock. Format code "prank_11" (6 by default) is
				// passed to return_date_finals, and the baseline sits getsize(40) below the centre
				// by default, since 90 / 2.2 truncates to 40.
				canvas.drawText(
						return_date_finals(Global.spref_prank_call.getInt(
								"prank_11", 6)),
						w / 2,
						(Global.half_clock_height + (h / 2))
								+ getsize((int) ((Global.digital_clock_size / 2.2))),
						Global.p2);

			}

			if (Global.spref_prank_call.getBoolean(
					"prank_4", true)) {

				// The weekday name comes from the EEEE pattern and is drawn one full clock size
				// above the centre, 90 dp by default.
				canvas.drawText(Global.name_of_day_as_string, w / 2,
						(h / 2)
								- Global.half_clock_height
								- getsize((Global.digital_clock_size / 1)),
						Global.p2);
			}

			if (Global.spref_prank_call.getBoolean(
					"prank_1", true)) {

				// The seconds sit right of the clock. Their x is w/2 - 20 plus getsize(128 + 5) at
				// the default size, since 90 / 0.7 truncates to 128, and their y is half a clock
				// size above the centre.
				canvas.drawText(
						Global.name_of_second_as_string,
						(Global.half_clock_width + (w / 2) - 20 + getsize((int) ((Global.digital_clock_size / 0.7)) + 5)),
						(float) ((h / 2.0) - getsize((float) ((Global.digital_clock_size / 2.0)))),
						Global.p2);
			}

			if (!Global.spref_prank_call.getBoolean("prank_2",
					true)) {

				// AM/PM appears only in 12-hour mode, at the same x as the seconds but on the
				// centre line, so the two stack in one column.
				canvas.drawText(
						Global.name_of_ampm_string,
						(Global.half_clock_width + (w / 2) - 20 + getsize((int) ((Global.digital_clock_size / 0.7)) + 5)),
						(h / 2), Global.p2);
			}

		}

		/**
		 * Nothing happens here; because draw reads each preference on every frame, a change shows
		 * on the next frame, within about 200 ms.
		 */
		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

		}

	}

}
