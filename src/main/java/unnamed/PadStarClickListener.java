/*
 * Keypad key "*": appends that character to the dialed number, then starts the activity's tone
 * player, as the other keypad keys do.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class PadStarClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public PadStarClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "*");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
