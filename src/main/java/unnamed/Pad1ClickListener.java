/*
 * Keypad key "1": appends that character to the dialed number, then starts the activity's tone
 * player, as the other keypad keys do.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class Pad1ClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public Pad1ClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "1");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
