/*
 * Shared setup for the dialer's Robolectric tests: every test gets tone media that can play, and
 * launch builds the dialer from the package's launcher intent and runs it through setup.
 */
package com.pelretro.contacts.call.ring.dialpad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

// Starts the dialer as its launcher does, with Robolectric as the host.
@RunWith(RobolectricTestRunner.class)
public abstract class DialerTestBase {

	@Before
	public void tellHostAboutMedia() {
		// Under Robolectric MediaPlayer.create gives null until media are described: each tone lasts 120 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120, 0));
	}

	protected static DialerActivity launch() {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
		DialerActivity dialerActivity = Robolectric.buildActivity(DialerActivity.class, launcher).setup().get();
		// Idling runs the work the start posted to the main looper, the layout pass among it,
		// before a test looks at the views.
		shadowOf(Looper.getMainLooper()).idle();
		return dialerActivity;
	}
}
