/*
 * Keypad-mode call button that hands the current field text to DialerActivity.callNumber.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// The call button of keypad mode: calls the dialed number without the dial's centre tap.
public class CallToggleClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public CallToggleClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		// Text passes unchanged; KeypadTest expects an empty field to give only a toast, and
		// "555#" to start ACTION_CALL.
		DialerActivity.callNumber(dialerActivity, dialerActivity.dialedNumberView.getText().toString());
	}
}
