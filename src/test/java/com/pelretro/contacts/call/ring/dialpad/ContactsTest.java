/*
 * Robolectric tests of the contact features reached from the dialer: picking a number into the
 * field, adding a contact from the dialed number, and opening messaging. Each test launches a
 * fresh dialer through DialerTestBase and checks what the shadows recorded: started intents,
 * picker results served from a fake cursor, batched provider operations and toasts.
 */
package com.pelretro.contacts.call.ring.dialpad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apps.Phone.Dialer.com.co.R;

public class ContactsTest extends DialerTestBase {

	@Test
	public void aPickedContactPutsItsNumberInTheField() {
		DialerActivity dialerActivity = launch();
		dialerActivity.findViewById(R.id.img_search).performClick();
		// The search click starts an activity for result; the shadow keeps its intent so a result
		// can be delivered against it below.
		Intent pick = shadowOf(dialerActivity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());

		// Any row URI works here, as long as the cursor below is registered for the same one.
		Uri contact = Uri.withAppendedPath(Phone.CONTENT_URI, "7");
		// The contact's row, holding its number.
		shadowOf(dialerActivity.getContentResolver()).setCursor(contact, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				// Only Phone.NUMBER maps to a column, index 0; every other name gets -1.
				return Phone.NUMBER.equals(column) ? 0 : -1;
			}

			@Override
			public String getString(int column) {
				return column == 0 ? "+44 20 7946 0000" : null;
			}

			@Override
			public void close() {
			}
		});
		shadowOf(dialerActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		assertEquals("+44 20 7946 0000", dialerActivity.dialedNumberView.getText().toString());

		// A cancelled pick with no data must leave the field as it was.
		shadowOf(dialerActivity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("+44 20 7946 0000", dialerActivity.dialedNumberView.getText().toString());
	}

	@Test
	public void addContactSavesTheNameAndTheDialedNumber() {
		DialerActivity dialerActivity = launch();
		dialerActivity.dialedNumberView.setText("0123");
		dialerActivity.findViewById(R.id.img_contact).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ann");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog buttons deliver their clicks through a posted message, so the main looper is
		// idled before the provider is read.
		shadowOf(Looper.getMainLooper()).idle();

		// The insert shows up as one batch of three operations: the raw contact, then its name
		// row, then its number row.
		List<ContentProviderOperation> ops = shadowOf(dialerActivity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
		assertEquals(3, ops.size());
		assertEquals(ContactsContract.RawContacts.CONTENT_URI, ops.get(0).getUri());
		// With one result available, whose URI ends in 9, the name and number rows resolve
		// RAW_CONTACT_ID to 9, so both point at the raw contact inserted first.
		ContentProviderResult[] rawContact = { new ContentProviderResult(Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, "9")) };
		ContentValues name = ops.get(1).resolveValueBackReferences(rawContact, 1);
		assertEquals("Ann", name.getAsString(StructuredName.DISPLAY_NAME));
		assertEquals(9L, (long) name.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
		ContentValues number = ops.get(2).resolveValueBackReferences(rawContact, 1);
		assertEquals("0123", number.getAsString(Phone.NUMBER));
		assertEquals(Phone.TYPE_MOBILE, (int) number.getAsInteger(Phone.TYPE));
		assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());

		dialerActivity.findViewById(R.id.img_contact).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The shadow keeps earlier operations, so a count still at 3 shows Cancel added none.
		assertEquals(3, shadowOf(dialerActivity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).size());
	}

	@Test
	public void smsOpensMessagingForTheDialedNumber() {
		DialerActivity dialerActivity = launch();
		dialerActivity.dialedNumberView.setText("0123");
		dialerActivity.findViewById(R.id.img_sms).performClick();

		Intent sms = shadowOf(dialerActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:0123", sms.getDataString());
	}
}
