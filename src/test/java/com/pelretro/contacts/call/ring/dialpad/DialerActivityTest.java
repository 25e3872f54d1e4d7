/*
 * Robolectric tests of the dialer's start-up, hardware keys and themes. They launch the activity
 * as the launcher would, then check the visible layouts, the fitted dial, and the music-stream
 * volume after key events. They also follow the round trip through the theme screen: the index is
 * saved to shared preferences, and a dialer created from Setting's intent shows that theme's
 * background, key colour and tone.
 */
package com.pelretro.contacts.call.ring.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

import apps.Phone.Dialer.com.co.R;

public class DialerActivityTest extends DialerTestBase {

	@Test
	public void startShowsTheOrangeRotaryDialAndItsButtonRow() {
		DialerActivity dialerActivity = launch();

		// With no saved theme the dialer shows background_one, the rotary dial and its button row,
		// while the keypad parts stay hidden.
		assertEquals(R.drawable.background_one, shadowOf(dialerActivity.findViewById(R.id.bgid).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, dialerActivity.findViewById(R.id.center).getVisibility());
		assertEquals(View.VISIBLE, dialerActivity.findViewById(R.id.botton_left_buttons_layout).getVisibility());
		assertEquals(View.INVISIBLE, dialerActivity.findViewById(R.id.center_pad).getVisibility());
		assertEquals(View.INVISIBLE, dialerActivity.findViewById(R.id.botton_left_call_layout).getVisibility());
		// The layout pass fitted the dial to its view.
		assertEquals(dialerActivity.findViewById(R.id.imgdialler).getWidth(), DialerActivity.getScreenWidth(dialerActivity));
		assertNotNull(DialerActivity.getDialerBitmapCache());
		// Start-up also creates this folder on the host's external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "OPD_Data_folder").isDirectory());
	}

	@Test
	public void volumeKeysSetTheMusicVolumeAndBackClosesWithOrWithoutTheAd() throws Exception {
		DialerActivity dialerActivity = launch();
		AudioManager audioManager = (AudioManager) dialerActivity.getSystemService(Context.AUDIO_SERVICE);
		// The host starts the stream at 0, which its volume shadow will not raise.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		// Volume keys are consumed and move STREAM_MUSIC one step per press: 5 up to 6, then two
		// downs to 4.
		assertTrue(dialerActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		dialerActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		dialerActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		dialerActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dialerActivity.isFinishing());

		// Offline no interstitial loads, and Back still closes the dialer.
		DialerActivity offline = launch();
		// The private field is replaced by reflection with a new ad on which no load was
		// requested.
		Field interstitialAd = DialerActivity.class.getDeclaredField("interstitialAd");
		interstitialAd.setAccessible(true);
		interstitialAd.set(offline, new InterstitialAd(offline));
		offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(offline.isFinishing());
	}

	@Test
	public void choosingWoodBringsBackTheDialerInThatTheme() {
		DialerActivity dialerActivity = launch();
		dialerActivity.findViewById(R.id.imageView1).performClick();
		// Started intents come back in order: first the one from the settings button, then the one
		// from the options menu.
		Intent openSetting = shadowOf(dialerActivity).getNextStartedActivity();
		assertEquals(Setting.class.getName(), openSetting.getComponent().getClassName());
		Menu menu = new RoboMenu(dialerActivity);
		dialerActivity.onCreateOptionsMenu(menu);
		dialerActivity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		assertEquals(Setting.class.getName(), shadowOf(dialerActivity).getNextStartedActivity().getComponent().getClassName());

		// Setting is built from the button's intent, as the system would start it.
		Setting setting = Robolectric.buildActivity(Setting.class, openSetting).setup().get();
		RadioGroup themes = (RadioGroup) setting.findViewById(R.id.theme_group);
		// With no saved index the first radio button is checked.
		assertEquals(0, themes.indexOfChild(setting.findViewById(themes.getCheckedRadioButtonId())));
		// Clicking the third button fires onCheckedChanged, which saves 2, finishes Setting and
		// starts the dialer.
		themes.getChildAt(2).performClick();

		assertEquals(2, setting.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("SAVED_RADIO_BUTTON_INDEX", 0));
		assertTrue(setting.isFinishing());
		Intent backToDialer = shadowOf(setting).getNextStartedActivity();
		assertEquals(DialerActivity.class.getName(), backToDialer.getComponent().getClassName());
		assertTrue((backToDialer.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// A dialer built from that intent picks up index 2 on creation and shows the third theme's
		// background, black key text and tone.
		DialerActivity wood = Robolectric.buildActivity(DialerActivity.class, backToDialer).setup().get();
		assertEquals(R.drawable.background_three, shadowOf(wood.findViewById(R.id.bgid).getBackground()).getCreatedFromResId());
		assertEquals(Color.BLACK, ((TextView) wood.findViewById(R.id.pad1)).getCurrentTextColor());
		assertEquals(R.raw.dailpad_tone6, shadowOf(DialerActivity.getTonePlayer(wood)).getSourceResId());

		// Every index 0..3 written to the preferences comes back as themeIndex in a newly launched
		// dialer.
		for (int theme = 0; theme <= 3; theme++) {
			setting.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit().putInt("SAVED_RADIO_BUTTON_INDEX", theme).commit();
			assertEquals(theme, launch().themeIndex);
		}
	}
}
