/*
 * SMS button: builds a SENDTO intent from the field text and lets the system choose the handler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;

// Opens the messaging app for the dialed number.
public class SmsClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public SmsClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		// The text goes after the scheme as typed; ContactsTest expects "smsto:0123" for "0123".
		Uri sms = Uri.parse("smsto:" + dialerActivity.dialedNumberView.getText());
		dialerActivity.startActivity(new Intent(Intent.ACTION_SENDTO, sms));
	}
}
