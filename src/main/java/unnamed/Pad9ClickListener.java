/*
 * Keypad key "9": appends that character to the dialed number, then starts the activity's tone
 * player, as the other keypad keys do.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class Pad9ClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public Pad9ClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "9");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
