/*
 * Rotary dial touch handler: a press picks a finger hole from its angle, moves turn the dial image
 * by clamped clockwise steps, and release appends the digit only if the hole reached the stop,
 * then turns the dial back to rest.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

/**
 * Turns the dial. Angles are touchAngle's, counter-clockwise from 3 o'clock, where the finger stop
 * is. The hole of digit k (1..9) lies at 30 * (k + 1) degrees and that of "0" (key 10) at 330, so a
 * hole reaches the stop after a clockwise turn of its own angle.
 */
public class DialerTouchListener implements View.OnTouchListener {

	private final DialerActivity dialerActivity;

	// Clockwise turn of the dial from rest, in degrees.
	private float turn;

	public DialerTouchListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Read before the switch: on ACTION_DOWN this is the previous value and is not used there.
		int key = DialerActivity.getPressedKey(dialerActivity);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			DialerActivity.setTouchX(dialerActivity, event.getX());
			DialerActivity.setTouchY(dialerActivity, event.getY());
			DialerActivity.dialNumber(dialerActivity, dialerActivity.dialedNumberView.getText().toString());
			// A touch in the centre calls; any other picks the hole within 15 degrees of it, and
			// none between 345 and 45 degrees.
			if (!DialerActivity.isDialSent(dialerActivity)) {
				double angle = DialerActivity.touchAngle(dialerActivity, event.getX(), event.getY());
				// Example: a touch at 100 degrees gives (int) (55 / 30) + 1 = 2, the hole at 90;
				// key 10 covers 315 up to 345.
				DialerActivity.setPressedKey(dialerActivity, (angle >= 45 && angle < 345) ? (int) ((angle - 45) / 30) + 1 : 0);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (key != 0) {
				double last = DialerActivity.touchAngle(dialerActivity, DialerActivity.getTouchX(dialerActivity), DialerActivity.getTouchY(dialerActivity));
				double now = DialerActivity.touchAngle(dialerActivity, event.getX(), event.getY());
				// A clockwise move lowers the angle; the step is folded into -180..180 so that
				// crossing 0/360 between two touches counts as a small step.
				double step = (last - now + 540) % 360 - 180;
				// Clamped between rest and the hole's stop; for key 2 with turn 80 and a step of
				// 20 the dial goes to 90, not 100.
				float next = (float) Math.max(0, Math.min(30 * (key + 1), turn + step));
				DialerActivity.rotateDial(dialerActivity, next - turn);
				turn = next;
				DialerActivity.setTouchX(dialerActivity, event.getX());
				DialerActivity.setTouchY(dialerActivity, event.getY());
			}
			break;

		case MotionEvent.ACTION_UP:
			// Equality is exact because the clamp above yields the int bound itself when the hole
			// is at the stop.
			if (key != 0 && turn == 30 * (key + 1)) {
				// Key 10 gives "0" through the remainder; keys 1..9 give their own digit.
				DialerActivity.appendDigit(dialerActivity, String.valueOf(key % 10));
				DialerActivity.getTonePlayer(dialerActivity).start();
			}
			// The dial turns back by the whole turn, so the image returns to rest whether or not a
			// digit was taken.
			DialerActivity.rotateDial(dialerActivity, -turn);
			turn = 0;
			DialerActivity.setPressedKey(dialerActivity, 0);
			if (DialerActivity.isDialSent(dialerActivity)) {
				DialerActivity.getBaseImageView(dialerActivity).setImageBitmap(dialerActivity.baseBitmap);
				DialerActivity.clearDialSent(dialerActivity, false);
			}
			break;
		}
		// Always consumed, so the view keeps getting the MOVE and UP events of the gesture.
		return true;
	}
}
