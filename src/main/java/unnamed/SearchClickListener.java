/*
 * Search button: starts a picker over the phone rows of the contacts provider and waits for its
 * result.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Opens the phone-number picker; DialerActivity.onActivityResult puts the picked number in the field.
public class SearchClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public SearchClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// The request code ties the result to this request; ContactsTest shows that a cancelled
		// result leaves the field unchanged.
		dialerActivity.startActivityForResult(pick, DialerActivity.REQUEST_CODE);
	}
}
