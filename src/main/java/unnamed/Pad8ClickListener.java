/*
 * Keypad key "8": appends that character to the dialed number, then starts the activity's tone
 * player, as the other keypad keys do.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class Pad8ClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public Pad8ClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "8");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
