/*
 * Tests Digital_Clock_Service's wallpaper engine by attaching it through ShadowEngine.
 * ShadowEngine counts locked canvases, keeps each drawn text with a copy of its paint, and draws
 * into one bitmap that native graphics mode fills with real pixels. The tests check the texts,
 * colours and size of a frame, and that the draw loop stops when hidden or destroyed. They also
 * check that a preview engine leaves the first engine drawing at its own size, and the date
 * pattern each number selects.
 */
package com.brarelia.call.led.digital.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	private Digital_Clock_Service service;

	@Before
	public void setUp() {
		// A new service for each test; each show call asks it for a fresh engine.
		service = Robolectric.setupService(Digital_Clock_Service.class);
	}

	@Test
	public void frameShowsTwelveHourClockAndDateInStoredColoursAndSize() {
		// Written before show so the engine reads them while drawing; prank_11 = 10 selects
		// yyyy-MM-dd, prank_10 = 0 is expected to give 60dp text, and prank_2 = false the
		// twelve-hour form built below.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prank_2", false).putInt("prank_11", 10).putInt("prank_10", 0)
				.putInt("prank_19", Color.RED).putInt("prank_20", Color.BLUE).commit();
		SimpleDateFormat format = new SimpleDateFormat("hh:mm|a|yyyy-MM-dd");
		// Split on | into the three separately drawn texts, e.g. 03:07, PM and the date.
		List<String> drawn = Arrays.asList(format.format(new Date()).split("\\|"));
		ShadowEngine.show(service, 480, 800);
		// Retried once only; a second mismatch fails below.
		if (!ShadowEngine.texts.keySet().containsAll(drawn)) // the minute turned meanwhile
			drawn = Arrays.asList(format.format(new Date()).split("\\|"));

		// show idles one second, so five or more frames means the loop redraws several times a
		// second.
		assertTrue(ShadowEngine.frames >= 5);
		assertTrue(ShadowEngine.texts.keySet().containsAll(drawn));
		assertEquals(Color.RED, ShadowEngine.texts.get(drawn.get(0)).getColor());
		// 60dp converted to pixels by the display density, within one pixel.
		assertEquals(60 * service.getResources().getDisplayMetrics().density,
				ShadowEngine.texts.get(drawn.get(0)).getTextSize(), 1);
		// The corner pixel, away from any text, is expected to carry the prank_20 colour.
		assertEquals(Color.BLUE, ShadowEngine.frame.getPixel(0, 0));
	}

	@Test
	public void hidingOrDestroyingTheSurfaceStopsTheLoop() {
		WallpaperService.Engine engine = ShadowEngine.show(service, 480, 800);
		engine.onVisibilityChanged(false);
		int frames = ShadowEngine.frames;
		// Another idle second with an unchanged count proves nothing was drawn after hiding.
		ShadowEngine.run();
		assertEquals(frames, ShadowEngine.frames);

		engine.onVisibilityChanged(true);
		ShadowEngine.run();
		assertTrue(ShadowEngine.frames > frames);
		// Destroying the surface must stop the loop even though the engine is still visible.
		engine.onSurfaceDestroyed(ShadowEngine.holder);
		frames = ShadowEngine.frames;
		ShadowEngine.run();
		assertEquals(frames, ShadowEngine.frames);
	}

	@Test
	public void hidingThePreviewLeavesTheHomeScreenClockRunningAtItsOwnSize() {
		ShadowEngine.show(service, 480, 800);
		// A second engine on the same service with a 120x120 surface; ShadowEngine shares one
		// holder and one bitmap, so both engines draw into the 480x800 frame.
		WallpaperService.Engine preview = service.onCreateEngine();
		preview.onSurfaceChanged(ShadowEngine.holder, PixelFormat.RGBA_8888, 120, 120);
		preview.onVisibilityChanged(true);
		preview.onVisibilityChanged(false);
		int frames = ShadowEngine.frames;
		ShadowEngine.run();
		// Four or more new frames in that second show the first engine kept drawing after the
		// preview hid.
		assertTrue(ShadowEngine.frames >= frames + 4);

		boolean timeAboveCentre = false; // the preview's size would put it in the top corner
		// Rows 360 to 399 lie just above the 800-pixel frame's centre at 400; any non-black pixel
		// there is taken as the clock drawn at home-screen size.
		for (int y = 360; y < 400; y++)
			for (int x = 0; x < 480; x++)
				timeAboveCentre |= ShadowEngine.frame.getPixel(x, y) != Color.BLACK;
		assertTrue(timeAboveCentre);
	}

	@Test
	public void dateFormatsFollowTheirNumbers() {
		// The index is the number passed to return_date_finals; 0, 6 and 14 share dd/MM/yyyy.
		String[] patterns = { "dd/MM/yyyy", "dd MMM yyyy", "MMM dd,yyyy", "yyyy MMM dd",
				"yyyy dd,MMM", "MM/dd/yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "MM-dd-yyyy",
				"dd-MM-yyyy", "yyyy-MM-dd", "dd.MM.yyyy", "MM.dd.yyyy", "yyyy.MM.dd",
				"dd/MM/yyyy" };
		for (int type = 0; type < patterns.length; type++)
			assertEquals("format " + type, new SimpleDateFormat(patterns[type]).format(new Date()),
					service.return_date_finals(type));
	}
}
