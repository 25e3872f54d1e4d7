/*
 * Appends "#" to the dialed number and starts the tone player, doing exactly what
 * PadHashClickListener does.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class HashClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public HashClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "#");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
