package com.brarelia.call.led.digital.clock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric as host: binds the wallpaper, gives its engine a 1080x1920
 * surface, shows it and lets its own loop draw, then opens its settings screen as the wallpaper
 * picker's Settings button does. Both pictures go to target/. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws IOException {
		ShadowEngine.show(Robolectric.setupService(Digital_Clock_Service.class), 1080, 1920);
		System.out.println("Wallpaper frame " + ShadowEngine.frames + ": " + save(ShadowEngine.frame, "wallpaper")
				+ " draws " + ShadowEngine.texts.keySet());

		Activity settings = Robolectric.setupActivity(Control_App.class);
		View screen = settings.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		System.out.println("Settings screen: " + save(picture, "settings"));
	}

	private static String save(Bitmap bitmap, String name) throws IOException {
		File file = new File("target", name + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
}
