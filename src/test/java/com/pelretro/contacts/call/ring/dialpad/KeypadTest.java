/*
 * Robolectric tests of typing and calling: the rotary screen's symbol buttons and the keypad's
 * keys append their characters in click order, backspace trims and clears, and the keypad call
 * button either gives a toast on an empty field or starts a call intent.
 */
package com.pelretro.contacts.call.ring.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apps.Phone.Dialer.com.co.R;

public class KeypadTest extends DialerTestBase {

	/**
	 * Reads the dialed-number field as plain text for the assertions.
	 */
	private static String dialed(DialerActivity dialerActivity) {
		return dialerActivity.dialedNumberView.getText().toString();
	}

	@Test
	public void theKeypadAndTheButtonsTypeTheirCharacters() {
		DialerActivity dialerActivity = launch();
		for (int button : new int[] { R.id.img_star, R.id.img_hash, R.id.img_plus }) {
			dialerActivity.findViewById(button).performClick();
		}
		assertEquals("*#+", dialed(dialerActivity));
		assertTrue(DialerActivity.getTonePlayer(dialerActivity).isPlaying());
		// Cleared so that the keypad run below starts from empty.
		dialerActivity.dialedNumberView.setText("");

		dialerActivity.findViewById(R.id.img_keypadToggle).performClick();
		assertEquals(View.VISIBLE, dialerActivity.findViewById(R.id.center_pad).getVisibility());
		assertEquals(View.VISIBLE, dialerActivity.findViewById(R.id.botton_left_call_layout).getVisibility());
		assertEquals(View.INVISIBLE, dialerActivity.findViewById(R.id.center).getVisibility());
		assertEquals(View.INVISIBLE, dialerActivity.findViewById(R.id.botton_left_buttons_layout).getVisibility());

		// Clicked in an order whose characters spell the expected string, with img_plus1 giving
		// the final plus.
		int[] keys = { R.id.pad1, R.id.pad2, R.id.pad3, R.id.pad4, R.id.pad5, R.id.pad6, R.id.pad7, R.id.pad8, R.id.pad9, R.id.padStar, R.id.pad0, R.id.padHash, R.id.img_plus1 };
		for (int key : keys) {
			dialerActivity.findViewById(key).performClick();
		}
		assertEquals("123456789*0#+", dialed(dialerActivity));

		// A second toggle returns to the rotary dial.
		dialerActivity.findViewById(R.id.img_keypadToggle).performClick();
		assertEquals(View.VISIBLE, dialerActivity.findViewById(R.id.center).getVisibility());
		assertEquals(View.INVISIBLE, dialerActivity.findViewById(R.id.center_pad).getVisibility());
	}

	@Test
	public void backspaceDeletesOneCharacterAndALongPressAll() {
		DialerActivity dialerActivity = launch();
		View backspace = dialerActivity.findViewById(R.id.img_backspace);
		dialerActivity.dialedNumberView.setText("12*#0+");

		backspace.performClick();
		assertEquals("12*#0", dialed(dialerActivity));
		// performLongClick reports the listener's true.
		assertTrue(backspace.performLongClick());
		assertEquals("", dialed(dialerActivity));
		// A click on the now empty field leaves it empty rather than failing.
		backspace.performClick();
		assertEquals("", dialed(dialerActivity));
	}

	@Test
	public void theCallButtonCallsTheDialedNumber() {
		DialerActivity dialerActivity = launch();
		View call = dialerActivity.findViewById(R.id.img_call_toggle);

		call.performClick();
		// Empty field: only a toast, and no started activity.
		assertEquals("Please dial Number First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dialerActivity).getNextStartedActivity());

		dialerActivity.dialedNumberView.setText("555#");
		call.performClick();
		Intent started = shadowOf(dialerActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, started.getAction());
		// The hash is percent-encoded in the tel: URI the call intent carries.
		assertEquals("tel:555%23", started.getDataString());
	}
}
