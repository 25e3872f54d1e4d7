/*
 * Settings button handler that starts Setting with a plain intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.pelretro.contacts.call.ring.dialpad.DialerActivity;
import com.pelretro.contacts.call.ring.dialpad.Setting;

// Opens the theme screen.
public class SettingClickListener implements View.OnClickListener {

	private final DialerActivity dialerActivity;

	public SettingClickListener(DialerActivity dialerActivity) {
		this.dialerActivity = dialerActivity;
	}

	@Override
	public void onClick(View v) {
		// No result is awaited; Setting returns by starting a new dialer itself.
		dialerActivity.startActivity(new Intent(dialerActivity, Setting.class));
	}
}
