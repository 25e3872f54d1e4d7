/*
 * Long-press handler for the backspace view: empties the dialed-number field in one step by
 * setting empty text, and KeypadTest expects performLongClick to report true.
 */
package unnamed;

import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Clears the dialed number; the long click is consumed, so no click follows it.
public class BackspaceLongClickListener implements View.OnLongClickListener {

	private final DialerActivity dialerActivity;

	public BackspaceLongClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		dialerActivity.dialedNumberView.setText("");
		return true;
	}
}
