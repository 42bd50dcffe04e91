package com.brarelia.call.led.digital.clock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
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

	/** Starts a new surface of the given size. */
	public static void reset(int width, int height) {
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		frames = 0;
		texts.clear();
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
