/*
 * Appends "+" to the dialed number and starts the tone player, doing exactly what
 * PlusClickListener does.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

public class SecondPlusClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public SecondPlusClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		DialerActivity.appendDigit(dialerActivity, "+");
		DialerActivity.getTonePlayer(dialerActivity).start();
	}
}
