/*
 * Backspace click handler that edits the field's own Editable in place, so no new text is set.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Removes the last character of the dialed number.
public class BackspaceClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public BackspaceClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		Editable number = dialerActivity.dialedNumberView.getText();
		// An empty field is left as is; without this guard the delete range would start at -1.
		if (number.length() > 0) {
			number.delete(number.length() - 1, number.length());
		}
	}
}
