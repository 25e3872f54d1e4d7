/*
 * Robolectric tests drive DialerActivity's rotary dial with synthetic touches. touch places one
 * event on the dial view at an angle or at its centre, turn sweeps ACTION_MOVE events between two
 * angles, and dialTurn reads the dial's on-screen turn back from DialerActivity's static rotation
 * matrix. Each gesture runs DOWN, then MOVEs, then UP. The tests check the resulting dialed text,
 * tone player, toast and started call intent.
 */
package com.pelretro.contacts.call.ring.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apps.Phone.Dialer.com.co.R;

public class RotaryDialTest extends DialerTestBase {

	// Touches the dial at an angle (counter-clockwise from 3 o'clock), a bit inside its rim, or in
	// its centre when degrees is null.
	private static void touch(DialerActivity dialerActivity, int action, Double degrees) {
		View dial = dialerActivity.findViewById(R.id.imgdialler);
		// A radius of 0.4 of the shorter side keeps the touch inside the rim; a null angle gives
		// radius 0, so the touch lands on the centre.
		double radius = degrees == null ? 0 : Math.min(dial.getWidth(), dial.getHeight()) * 0.4;
		double radians = degrees == null ? 0 : Math.toRadians(degrees);
		float x = (float) (dial.getWidth() / 2.0 + radius * Math.cos(radians));
		// Screen y grows downward, so the sine is subtracted to make angles run counter-clockwise;
		// on a 480x480 view, 90 degrees gives (240, 48), above the centre.
		float y = (float) (dial.getHeight() / 2.0 - radius * Math.sin(radians));
		dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	// Moves a finger round the dial by steps of 10 degrees, from one angle to another.
	private static void turn(DialerActivity dialerActivity, double from, double to) {
		// The clamping by max/min lands exactly on to, so the loop ends there; from 120 to -10 it
		// sends 13 moves: 110, 100, ... 0, -10.
		for (double angle = from; Math.abs(angle - to) > 1e-9;) {
			angle = from > to ? Math.max(to, angle - 10) : Math.min(to, angle + 10);
			touch(dialerActivity, MotionEvent.ACTION_MOVE, angle);
		}
	}

	// Clockwise turn of the dial on screen, in degrees.
	private static double dialTurn() {
		float[] values = new float[9];
		DialerActivity.getRotationMatrix().getValues(values);
		// A pure rotation by θ stores cos θ in MSCALE_X and sin θ in MSKEW_Y, so atan2 recovers θ;
		// with y pointing down, positive means clockwise.
		return Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
	}

	@Test
	public void turningAHoleToTheStopDialsItsDigit() {
		DialerActivity dialerActivity = launch();

		touch(dialerActivity, MotionEvent.ACTION_DOWN, 120.0);
		turn(dialerActivity, 120, -10);
		touch(dialerActivity, MotionEvent.ACTION_UP, -10.0);
		assertEquals("3", dialerActivity.dialedNumberView.getText().toString());
		assertTrue(DialerActivity.getTonePlayer(dialerActivity).isPlaying());
		assertEquals(0, dialTurn(), 0.01);

		// Going from 330 round to 0 is a 330-degree clockwise turn, and the digit 0 is appended.
		touch(dialerActivity, MotionEvent.ACTION_DOWN, 330.0);
		turn(dialerActivity, 330, 0);
		touch(dialerActivity, MotionEvent.ACTION_UP, 0.0);
		assertEquals("30", dialerActivity.dialedNumberView.getText().toString());
		assertEquals(0, dialTurn(), 0.01);

		// Stopping at 40 falls short of the stop, so nothing is appended.
		touch(dialerActivity, MotionEvent.ACTION_DOWN, 120.0);
		turn(dialerActivity, 120, 40);
		touch(dialerActivity, MotionEvent.ACTION_UP, 40.0);
		assertEquals("30", dialerActivity.dialedNumberView.getText().toString());
		assertEquals(0, dialTurn(), 0.01);
	}

	@Test
	public void tappingTheCentreCallsTheDialedNumber() {
		DialerActivity dialerActivity = launch();

		// With nothing dialed, a centre tap only shows a toast and starts no activity.
		touch(dialerActivity, MotionEvent.ACTION_DOWN, null);
		touch(dialerActivity, MotionEvent.ACTION_UP, null);
		assertEquals("Please dial Number First", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dialerActivity).getNextStartedActivity());

		dialerActivity.dialedNumberView.setText("30");
		touch(dialerActivity, MotionEvent.ACTION_DOWN, null);
		// The call intent is already started on ACTION_DOWN, before the finger lifts.
		Intent call = shadowOf(dialerActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:30", call.getDataString());
		touch(dialerActivity, MotionEvent.ACTION_UP, null);
		assertFalse(DialerActivity.isDialSent(dialerActivity));
	}

	@Test
	public void touchAnglesAndTheTurnStayWithinRestAndTheStop() {
		DialerActivity dialerActivity = launch();
		int width = DialerActivity.getScreenWidth(dialerActivity);
		int height = DialerActivity.getScreenHeight(dialerActivity);

		// The worked numbers of touchAngle's comment, on a 480x800 screen.
		DialerActivity.setScreenWidth(dialerActivity, 480);
		DialerActivity.setScreenHeight(dialerActivity, 800);
		assertEquals(0, DialerActivity.touchAngle(dialerActivity, 480, 400), 1e-9);
		assertEquals(90, DialerActivity.touchAngle(dialerActivity, 240, 0), 1e-9);
		assertEquals(180, DialerActivity.touchAngle(dialerActivity, 0, 400), 1e-9);
		// touchAngle measures from the screen centre (240, 400); (140, 500) lies 100 left and 100
		// below it, giving 225.
		assertEquals(225, DialerActivity.touchAngle(dialerActivity, 140, 500), 1e-9);
		assertEquals(270, DialerActivity.touchAngle(dialerActivity, 240, 800), 1e-9);
		// Restoring the real size matters because the touches below depend on it.
		DialerActivity.setScreenWidth(dialerActivity, width);
		DialerActivity.setScreenHeight(dialerActivity, height);

		// The hole of 1 lies 60 degrees from the stop: a finger going on past the stop, then back
		// past rest, turns the dial no further than either.
		touch(dialerActivity, MotionEvent.ACTION_DOWN, 60.0);
		// Going from 60 to -60 passes the stop by 60 degrees, yet the turn is capped at 60.
		turn(dialerActivity, 60, -60);
		assertEquals(60, dialTurn(), 0.01);
		// Coming back to 150 passes rest by 90 degrees, and the turn floors at 0.
		turn(dialerActivity, -60, 150);
		assertEquals(0, dialTurn(), 0.01);
		touch(dialerActivity, MotionEvent.ACTION_UP, 150.0);
		assertEquals("", dialerActivity.dialedNumberView.getText().toString());
	}
}
