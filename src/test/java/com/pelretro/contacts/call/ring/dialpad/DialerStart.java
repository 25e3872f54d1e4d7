/*
 * Renders a launched dialer's whole window into an ARGB bitmap and saves it as a PNG under target,
 * so the screen can be seen without a device.
 */
package com.pelretro.contacts.call.ring.dialpad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// The start (README): opens the dialer and writes its screen to target/dialer.png. The plain test
// command leaves it out, as its name ends in no "Test".
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialerStart extends DialerTestBase {

	@Test
	public void start() throws Exception {
		View screen = launch().getWindow().getDecorView();
		// Native graphics mode, set on the class, is what makes the draw below produce real
		// pixels.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory; target must already exist there, or the
		// stream fails to open.
		File png = new File("target/dialer.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Dialer screen written to " + png.getAbsolutePath());
	}
}
