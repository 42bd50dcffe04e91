package com.brarelia.call.led.digital.clock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the window that the host attaches to a wallpaper engine: the engine's SurfaceHolder hands
 * out a canvas that draws into {@link #frame} and keeps each text of the last frame with its paint.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowEngine {
	public static Bitmap frame;
	public static int frames;
	public static final Map<String, Paint> texts = new HashMap<>();

	public static final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
			SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
			(proxy, method, args) -> method.getName().equals("lockCanvas") ? lockCanvas() : null);

	/**
	 * Does the host's part: takes the service's engine, gives it a new surface of this size, shows
	 * it and lets the engine's own loop draw for a second.
	 */
	public static WallpaperService.Engine show(WallpaperService service, int width, int height) {
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		frames = 0;
		texts.clear();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		run();
		return engine;
	}

	public static void run() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static Canvas lockCanvas() {
		frames++;
		texts.clear();
		return new Canvas(frame) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.put(text, new Paint(paint));
				super.drawText(text, x, y, paint);
			}
		};
	}

	@Implementation
	protected SurfaceHolder getSurfaceHolder() {
		return holder;
	}
}
