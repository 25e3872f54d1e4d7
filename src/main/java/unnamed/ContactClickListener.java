/*
 * Contact button: shows a dialog with one text field and, on OK, passes the typed name and the
 * dialed number to DialerActivity.addContact.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Asks for a name and adds a contact with it and the dialed number.
public class ContactClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public ContactClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		// Final, so the OK listener below can read the name typed into it.
		final EditText nameView = new EditText(dialerActivity);
		new AlertDialog.Builder(dialerActivity).setTitle("Contact name").setView(nameView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both texts are read when OK is pressed; Cancel has no listener and only closes
				// the dialog.
				DialerActivity.addContact(dialerActivity, nameView.getText().toString(), dialerActivity.dialedNumberView.getText().toString());
			}
		}).setNegativeButton("Cancel", null).show();
	}
}
