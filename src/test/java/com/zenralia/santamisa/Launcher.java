/*
 * Builds the main screen once in Robolectric with native graphics, waits for the drawer to settle,
 * and draws the window into a PNG file; it asserts nothing. Qualifiers are applied before the
 * build, and the bitmap takes the decor view's laid-out size.
 */
package com.zenralia.santamisa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: builds Activity_Principal under Robolectric and saves a PNG of
 * its window. Not part of the test run: mvn test -Dtest=Launcher [-Dsantamisa.qualifiers=large-land]
 * [-Dsantamisa.png=FILE].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		String qualifiers = System.getProperty("santamisa.qualifiers", "");
		// The empty default keeps Robolectric's default device; qualifiers only take effect for
		// activities built after they are set.
		if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
		Activity_Principal activity = Robolectric.buildActivity(Activity_Principal.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Lets the drawer's opening on a first start run to its end, as it does on a phone.
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// A fixed 50 rounds of 20 ms, about one second, that runs whether or not the drawer opens,
		// unlike the condition-based waits in the tests.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idle();
		}

		View window = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view, and createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// A relative path is resolved against the working directory, and the absolute form is
		// printed so the file can be found.
		File png = new File(System.getProperty("santamisa.png", "target/santamisa.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Activity_Principal started; its window is in " + png);
	}
}
