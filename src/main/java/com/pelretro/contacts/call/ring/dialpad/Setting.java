/*
 * Reads and writes one int, the theme index, in the private MY_SHARED_PREF file, under the same
 * key the dialer tests show a new dialer reading into themeIndex.
 */
package com.pelretro.contacts.call.ring.dialpad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

import apps.Phone.Dialer.com.co.R;

/**
 * Theme screen. Its four radio buttons stand for the theme indexes 0..3; choosing one saves it and
 * brings back the dialer, created afresh in that theme.
 */
public class Setting extends Activity implements RadioGroup.OnCheckedChangeListener {

	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
		RadioGroup themeGroup = (RadioGroup) findViewById(R.id.theme_group);
		// With nothing saved the first button is checked; a stored index must be a child position
		// of the group, since getChildAt gives null outside them.
		themeGroup.check(themeGroup.getChildAt(preferences.getInt("SAVED_RADIO_BUTTON_INDEX", 0)).getId());
		// The listener is added after the initial check, so restoring the saved choice does not
		// save it again and restart the dialer.
		themeGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stores the child position, not the view id; commit writes before the dialer is started.
		preferences.edit().putInt("SAVED_RADIO_BUTTON_INDEX", group.indexOfChild(findViewById(checkedId))).commit();

		// CLEAR_TOP finishes the dialer below, so the one started here runs onCreate in the new theme.
		Intent dialer = new Intent(this, DialerActivity.class);
		dialer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(dialer);
		finish();
	}
}
