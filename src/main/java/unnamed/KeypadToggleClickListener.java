/*
 * Keypad toggle forwarding every click to DialerActivity.triggerToggleKeypad; KeypadTest shows a
 * second click brings the dial back.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Switches between the rotary dial with its button row and the keypad with its call row.
public class KeypadToggleClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public KeypadToggleClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.triggerToggleKeypad(dialerActivity);
	}
}
