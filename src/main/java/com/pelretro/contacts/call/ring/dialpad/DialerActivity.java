/*
 * Drives a themed rotary-style phone dialer screen: onCreate reads a saved theme index (0 to 3),
 * picks the matching fonts, colours, bitmaps and key tone, and gives every button, keypad key and
 * the dial image its own listener object built with this activity. Those listener classes work
 * through the public static methods here, each taking the activity as its first argument, to read
 * and change the touch position, pressed key, dial rotation, call flags and media players. For
 * dial touches, touchAngle turns a touch point into an angle around the screen centre, and
 * rotateDial turns the dial image through a single static Matrix. dialNumber places a call only
 * when the last touch lies in a central box of the screen. The activity also adds phone contacts
 * in one batch, fills the number from a returned contact URI, shows an interstitial ad on back and
 * destroy, and maps the volume keys to the music stream.
 */
package com.pelretro.contacts.call.ring.dialpad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import apps.Phone.Dialer.com.co.R;
import unnamed.SettingClickListener;
import unnamed.BackspaceLongClickListener;
import unnamed.KeypadToggleClickListener;
import unnamed.CallToggleClickListener;
import unnamed.Pad1ClickListener;
import unnamed.Pad2ClickListener;
import unnamed.Pad3ClickListener;
import unnamed.Pad4ClickListener;
import unnamed.Pad5ClickListener;
import unnamed.Pad6ClickListener;
import unnamed.Pad7ClickListener;
import unnamed.StarClickListener;
import unnamed.Pad8ClickListener;
import unnamed.Pad9ClickListener;
import unnamed.Pad0ClickListener;
import unnamed.PadStarClickListener;
import unnamed.PadHashClickListener;
import unnamed.DialerLayoutListener;
import unnamed.HashClickListener;
import unnamed.PlusClickListener;
import unnamed.SecondPlusClickListener;
import unnamed.SearchClickListener;
import unnamed.ContactClickListener;
import unnamed.SmsClickListener;
import unnamed.BackspaceClickListener;
import unnamed.DialerTouchListener;

@SuppressWarnings("deprecation")
public class DialerActivity extends Activity {

	/**
	 * Set in onCreate; only onKeyDown uses it, to change the music stream volume.
	 */
	private AudioManager audioManager;

	/**
	 * Number shown to the user; appendDigit and onActivityResult write into it, and it is public
	 * so the listener classes can reach it directly.
	 */
	public EditText dialedNumberView;
	/**
	 * Snapshot of the dialed text, written by appendDigit (taken before the new digit is added)
	 * and by setDialedText.
	 */
	private String dialedText;

	/**
	 * No logic in this class reads or writes these two flags; they are changed only through
	 * setDialing/isDialing and setCallEnabled/isCallEnabled.
	 */
	private boolean dialing = false;
	private boolean callEnabled = false;

	/**
	 * tonePlayer is created per theme in onCreate and released in onDestroy; callPlayer is only
	 * stored and returned for the listeners.
	 */
	private MediaPlayer tonePlayer;
	private MediaPlayer callPlayer;
	public Vibrator vibrator;

	/**
	 * 0 to 3, read from shared preferences in onCreate; each value selects its own set of
	 * drawables, font and tone, and any other value leaves those parts unset.
	 */
	public int themeIndex;
	private SharedPreferences preferences;
	private Typeface typeface;

	private RelativeLayout keypadLayout;
	private RelativeLayout padLayout;
	private LinearLayout callLayout;
	private LinearLayout buttonsLayout;

	/**
	 * Set to true by dialNumber when a call is accepted, and back to false by clearDialSent.
	 */
	private boolean dialSent = false;

	private RelativeLayout backgroundLayout;

	/**
	 * Tracks which of the two layout pairs toggleKeypad shows; it starts false, so the first
	 * toggle in onCreate shows the keypad and the buttons.
	 */
	private boolean showingButtons = false;

	private ImageView baseImageView;
	private ImageView lockImageView;
	private ImageView dialerImage;
	private ImageView settingButton;
	private ImageView starButton;
	private ImageView hashButton;
	private ImageView plusButton;
	private ImageView plusButton2;
	private ImageView searchButton;
	private ImageView contactButton;
	private ImageView smsButton;
	private ImageView backspaceButton;
	private ImageView keypadToggleButton;
	private ImageView callToggleButton;

	/**
	 * Shared by the base, selector and lock decodes so that all three use the same sample size.
	 */
	private BitmapFactory.Options decodeOptions;
	/**
	 * Each theme decodes these three; baseImageView starts with baseBitmap and switches to
	 * selectorBitmap once dialNumber accepts a touch.
	 */
	public Bitmap lockBitmap;
	private Bitmap selectorBitmap;
	public Bitmap baseBitmap;

	/**
	 * Static, so the decoded dial image is kept across activity instances; onCreate replaces it
	 * with the current theme's image.
	 */
	private static Bitmap dialerBitmap;
	private static Bitmap dialerBitmapCache;
	/**
	 * Static and shared: rotateDial adds each rotation to it, and onCreate resets it so each new
	 * instance starts with an unrotated dial.
	 */
	private static Matrix rotationMatrix;

	/**
	 * Last touch position in screen pixels, with y growing downward, written by the listeners
	 * through setTouchX and setTouchY.
	 */
	private float touchX;
	private float touchY;
	/**
	 * Stays -1 until the first rotateDial call, then holds the truncated angle of the latest
	 * rotation step.
	 */
	private int rotationAngle = -1;
	private int screenWidth;
	private int screenHeight;
	/**
	 * These four limits are recomputed on every dialNumber call from the screen size and the two
	 * percentages.
	 */
	private int bottomBound;
	private int topBound;
	private int leftBound;
	private int rightBound;

	private int pressedKey = 0;
	/**
	 * Fractions of the screen, in percent, used by dialNumber to build its central box; onCreate
	 * sets them to 35 and 33.
	 */
	private int topPercent;
	private int sidePercent;

	/**
	 * Five flags allocated in onCreate; this class never reads or writes them and only hands the
	 * array out through getKeyStates.
	 */
	private boolean[] keyStates;

	/**
	 * Used both for the settings screen launched from the menu and as the request code checked in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE = 1;

	private InterstitialAd interstitialAd;

	// Angle in degrees (0..360) of the touch point around the centre of the dial.
	public static double touchAngle(DialerActivity dialerActivity, double touchX, double touchY) {
		// Moves the origin to the screen centre and flips y so that up is positive. For a
		// 1000x1600 screen, a touch at (500, 300) gives x = 0 and y = 800 - 300 = 500.
		double x = touchX - dialerActivity.screenWidth / 2.0;
		double y = dialerActivity.screenHeight - touchY - dialerActivity.screenHeight / 2.0;

		double angleReturn;

		// asin gives only -90..90, so the quadrant chooses how the angle is extended. Quadrant 1
		// gives 0..90. Quadrants 2 and 3 give 180 minus asin, so 90..180 and 180..270. Quadrant 4
		// adds 360, giving 270..360. Example: x = -100, y = 0 is quadrant 2, asin(0) = 0, so the
		// angle is 180.
		switch (computeQuadrant(x, y)) {
		case 1:
			// At the exact centre hypot is 0, so y / hypot is 0/0 = NaN and the result is NaN; the
			// (500, 300) example gives asin(1) = 90.
			angleReturn = Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;
		case 2:
		case 3:
			angleReturn = 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;
		case 4:
			angleReturn = 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
			break;
		default:
			angleReturn = 0;
		}

		return angleReturn;

	}

	/**
	 * Public entry point to computeQuadrant, for the listener classes.
	 */
	public static int quadrant(double x, double y) {
		return computeQuadrant(x, y);
	}

	public static int getPressedKey(DialerActivity dialerActivity) {
		return dialerActivity.pressedKey;
	}

	public static Bitmap getDialerBitmap() {
		return dialerBitmap;
	}

	public static void setDialerBitmapCache(Bitmap dialerBitmapCache) {
		DialerActivity.dialerBitmapCache = dialerBitmapCache;
	}

	/**
	 * The activity keeps the angle truncated to int, while the matrix takes the full float; for
	 * 30.7 degrees, rotationAngle becomes 30 but the dial turns by 30.7.
	 */
	public static void rotateDial(DialerActivity dialerActivity, float angle) {
		dialerActivity.rotationAngle = (int) angle;
		// postRotate adds to the rotation already in the static matrix, so each call turns the
		// dial further rather than setting an absolute angle. The pivot uses integer halves of the
		// screen size.
		DialerActivity.rotationMatrix.postRotate(angle, dialerActivity.screenWidth / 2, dialerActivity.screenHeight / 2);
		dialerActivity.dialerImage.setImageMatrix(DialerActivity.rotationMatrix);
	}

	public static void setPressedKey(DialerActivity dialerActivity, int pressedKey) {
		dialerActivity.pressedKey = pressedKey;
	}

	public static void setCallPlayer(DialerActivity dialerActivity, MediaPlayer callPlayer) {
		dialerActivity.callPlayer = callPlayer;
	}

	public static void setDialedText(DialerActivity dialerActivity, String dialedText) {
		dialerActivity.dialedText = dialedText;
	}

	/**
	 * Builds one batch: a raw contact, then optional name and phone rows. If both name and phone
	 * are null, the batch holds only the raw contact insert.
	 */
	public static void addContact(DialerActivity dialerActivity, String name, String phone) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// The raw contact insert is index 0, which the back references below use for
		// RAW_CONTACT_ID; null account type and name leave the contact without an account.
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

		if (name != null) {
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
		}

		// The phone row is always stored with the mobile type, whatever the number is.
		if (phone != null) {
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
		}

		// Any exception from applyBatch is caught, printed, and shown to the user as a toast with
		// its message, so the activity keeps running.
		try {
			dialerActivity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

			Toast.makeText(dialerActivity.getBaseContext(), "Successfully added", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(dialerActivity.getBaseContext(), "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public static void setCallEnabled(DialerActivity dialerActivity, boolean callEnabled) {
		dialerActivity.callEnabled = callEnabled;
	}

	// Quadrant 1..4 of a point relative to the origin, counter-clockwise from top right.
	private static int computeQuadrant(double x, double y) {
		return (x >= 0) ? ((y >= 0) ? 1 : 4) : ((y >= 0) ? 2 : 3);
	}

	public static Bitmap getDialerBitmapCache() {
		return dialerBitmapCache;
	}

	public static void setTouchX(DialerActivity dialerActivity, float touchX) {
		dialerActivity.touchX = touchX;
	}

	public static void setScreenHeight(DialerActivity dialerActivity, int screenHeight) {
		dialerActivity.screenHeight = screenHeight;
	}

	// Places the call only when the last touch lies inside the central region of the dial.
	public static void dialNumber(DialerActivity dialerActivity, String number) {
		// bottomBound is the smaller y limit and topBound the larger one. For a 1080x1920 screen:
		// bottomBound = 1920*35/100 = 672, topBound = 1248, leftBound = 1080*33/100 = 356 (integer
		// division drops .4), rightBound = 724.
		dialerActivity.bottomBound = (dialerActivity.screenHeight * dialerActivity.topPercent) / 100;
		dialerActivity.topBound = dialerActivity.screenHeight - dialerActivity.bottomBound;

		dialerActivity.leftBound = (dialerActivity.screenWidth * dialerActivity.sidePercent) / 100;
		dialerActivity.rightBound = (dialerActivity.screenWidth - dialerActivity.leftBound);

		// All four checks are strict, so a touch exactly on a limit, such as touchX = 356 in the
		// example above, does not place a call.
		if (dialerActivity.touchX > dialerActivity.leftBound && dialerActivity.touchX < dialerActivity.rightBound && dialerActivity.touchY > dialerActivity.bottomBound && dialerActivity.touchY < dialerActivity.topBound) {

			// dialSent and the selector image are set before callNumber, so they change even when
			// the number is empty and callNumber only shows a toast.
			dialerActivity.dialSent = true;
			dialerActivity.baseImageView.setImageBitmap(dialerActivity.selectorBitmap);

			callNumber(dialerActivity, number);
		}
	}

	// Calls the number, or asks for one when it is empty.
	public static void callNumber(DialerActivity dialerActivity, String number) {
		if (!TextUtils.isEmpty(number)) {
			// Uri.encode escapes characters such as '#' and '*' so they are kept inside the tel:
			// URI instead of being read as URI syntax.
			String dial = "tel:" + Uri.encode(number);
			// ACTION_CALL starts the call at once, without the system dialer's confirm step, and
			// needs the CALL_PHONE permission.
			Intent dialIntent = new Intent(Intent.ACTION_CALL);
			dialIntent.setData(Uri.parse(dial));
			dialerActivity.startActivity(dialIntent);
		} else {
			Toast.makeText(dialerActivity, "Please dial Number First", Toast.LENGTH_SHORT).show();
		}
	}

	public static void setDialing(DialerActivity dialerActivity, boolean dialing) {
		dialerActivity.dialing = dialing;
	}

	public static boolean isDialing(DialerActivity dialerActivity) {
		return dialerActivity.dialing;
	}

	public static Matrix getRotationMatrix() {
		return rotationMatrix;
	}

	public static MediaPlayer getCallPlayer(DialerActivity dialerActivity) {
		return dialerActivity.callPlayer;
	}

	public static void setTouchY(DialerActivity dialerActivity, float touchY) {
		dialerActivity.touchY = touchY;
	}

	public static void setScreenWidth(DialerActivity dialerActivity, int screenWidth) {
		dialerActivity.screenWidth = screenWidth;
	}

	/**
	 * Resets dialSent to false whatever value is passed in.
	 */
	public static void clearDialSent(DialerActivity dialerActivity, boolean val) {
		dialerActivity.dialSent = false;
	}

	/**
	 * dialedText keeps the text from before the append: with "12" on screen and digit "3",
	 * dialedText becomes "12" and the view shows "123". It vibrates for 20 ms and always returns
	 * true.
	 */
	public static boolean appendDigit(DialerActivity dialerActivity, String digit) {
		dialerActivity.dialedText = dialerActivity.dialedNumberView.getText().toString();
		dialerActivity.dialedNumberView.setText(dialerActivity.dialedText + digit);
		dialerActivity.vibrator.vibrate(20);
		return true;
	}

	/**
	 * Swaps between two pairs of views: keypad plus buttons, or pad plus call layout. The toggle
	 * icon shows the style for the pair that is now hidden, and the shown layout of each pair is
	 * brought to the front.
	 */
	private void toggleKeypad() {
		if (showingButtons) {
			keypadLayout.setVisibility(View.INVISIBLE);
			padLayout.setVisibility(View.VISIBLE);
			padLayout.bringToFront();
			// Theme 3 reuses the theme 2 toggle drawable; for an index outside 0..3 the toggle
			// background is left as it was.
			if (themeIndex == 0) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_2);
			}
			if (themeIndex == 1) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_2_theme2);
			}
			if (themeIndex == 2) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_2_theme3);
			}
			if (themeIndex == 3) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_2_theme2);
			}
			buttonsLayout.setVisibility(View.INVISIBLE);
			callLayout.setVisibility(View.VISIBLE);
			callLayout.bringToFront();

			showingButtons = false;
		} else

		{
			keypadLayout.setVisibility(View.VISIBLE);
			keypadLayout.bringToFront();
			padLayout.setVisibility(View.INVISIBLE);
			if (themeIndex == 0) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_1);
			}
			if (themeIndex == 1) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_1_theme2);
			}
			if (themeIndex == 2) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_1_theme3);
			}
			if (themeIndex == 3) {
				keypadToggleButton.setBackgroundResource(R.drawable.dial_style_1_theme2);
			}
			buttonsLayout.setVisibility(View.VISIBLE);
			buttonsLayout.bringToFront();
			callLayout.setVisibility(View.INVISIBLE);

			showingButtons = true;
		}
	}

	public static boolean[] getKeyStates(DialerActivity dialerActivity) {
		return dialerActivity.keyStates;
	}

	public static float getTouchX(DialerActivity dialerActivity) {
		return dialerActivity.touchX;
	}

	public static float getTouchY(DialerActivity dialerActivity) {
		return dialerActivity.touchY;
	}

	public static int getRotationAngle(DialerActivity dialerActivity) {
		return dialerActivity.rotationAngle;
	}

	public static boolean isCallEnabled(DialerActivity dialerActivity) {
		return dialerActivity.callEnabled;
	}

	public static String getDialedText(DialerActivity dialerActivity) {
		return dialerActivity.dialedText;
	}

	public static boolean isDialSent(DialerActivity dialerActivity) {
		return dialerActivity.dialSent;
	}

	public static ImageView getBaseImageView(DialerActivity dialerActivity) {
		return dialerActivity.baseImageView;
	}

	public static int getScreenWidth(DialerActivity dialerActivity) {
		return dialerActivity.screenWidth;
	}

	public static int getScreenHeight(DialerActivity dialerActivity) {
		return dialerActivity.screenHeight;
	}

	public static void triggerToggleKeypad(DialerActivity dialerActivity) {
		dialerActivity.toggleKeypad();
	}

	public static MediaPlayer getTonePlayer(DialerActivity dialerActivity) {
		return dialerActivity.tonePlayer;
	}

	public static ImageView getDialerImageView(DialerActivity dialerActivity) {
		return dialerActivity.dialerImage;
	}

	public static ImageView getLockImageView(DialerActivity dialerActivity) {
		return dialerActivity.lockImageView;
	}

	/**
	 * Any RESULT_OK for REQUEST_CODE is treated as a returned contact URI; the first row's phone
	 * number replaces the whole dialed text.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {

				Uri contactData = data.getData();
				String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER };
				Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);

				// Only the first row is read, so when the URI matches several phone rows the
				// others are ignored.
				cursor.moveToFirst();
				int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				String number = cursor.getString(column);
				cursor.close();

				dialedNumberView.setText(number);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back shows the interstitial when one is loaded, then finishes the activity.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		// finish runs whether or not an ad was shown, so back always ends this activity.
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// The interstitial starts loading here so that onBackPressed and onDestroy can show it if
		// loading has finished.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// This request is built with a test device, while the banner below uses a plain request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

		interstitialAd.loadAd(adRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);

		// A missing key gives theme index 0.
		preferences = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
		themeIndex = preferences.getInt("SAVED_RADIO_BUTTON_INDEX", 0);

		backgroundLayout = (RelativeLayout) findViewById(R.id.bgid);
		dialedNumberView = (EditText) findViewById(R.id.dialed_num);
		starButton = (ImageView) findViewById(R.id.img_star);
		hashButton = (ImageView) findViewById(R.id.img_hash);
		plusButton = (ImageView) findViewById(R.id.img_plus);
		plusButton2 = (ImageView) findViewById(R.id.img_plus1);
		searchButton = (ImageView) findViewById(R.id.img_search);
		contactButton = (ImageView) findViewById(R.id.img_contact);
		smsButton = (ImageView) findViewById(R.id.img_sms);
		backspaceButton = (ImageView) findViewById(R.id.img_backspace);
		keypadToggleButton = (ImageView) findViewById(R.id.img_keypadToggle);
		callToggleButton = (ImageView) findViewById(R.id.img_call_toggle);
		final TextView key1 = (TextView) findViewById(R.id.pad1);
		final TextView key2 = (TextView) findViewById(R.id.pad2);
		final TextView key3 = (TextView) findViewById(R.id.pad3);
		final TextView key4 = (TextView) findViewById(R.id.pad4);
		final TextView key5 = (TextView) findViewById(R.id.pad5);
		final TextView key6 = (TextView) findViewById(R.id.pad6);
		final TextView key7 = (TextView) findViewById(R.id.pad7);
		final TextView key8 = (TextView) findViewById(R.id.pad8);
		final TextView key9 = (TextView) findViewById(R.id.pad9);
		final TextView key0 = (TextView) findViewById(R.id.pad0);
		final TextView keyStar = (TextView) findViewById(R.id.padStar);
		final TextView keyHash = (TextView) findViewById(R.id.padHash);

		// Creates the folder on external storage when it is not there; the inner exists check
		// repeats the outer one.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/OPD_Data_folder";
		File f = new File(path);
		if (!f.exists()) {
			File folder = new File(path);
			if (!folder.exists()) {
				folder.mkdirs();
			}
		}
		settingButton = (ImageView) findViewById(R.id.imageView1);
		settingButton.setOnClickListener(new SettingClickListener(this));

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		baseImageView = (ImageView) findViewById(R.id.imgBase);
		lockImageView = (ImageView) findViewById(R.id.lock);
		decodeOptions = new BitmapFactory.Options();
		// inSampleSize 1 decodes at full resolution.
		decodeOptions.inSampleSize = 1;

		// Theme 0 keeps the layout's text colours and only loads a font; themes 1 to 3 turn every
		// key and the number field black before loading their own font.
		if (themeIndex == 0) {
			typeface = Typeface.createFromAsset(getAssets(), "ARIALBD.TTF");
		}

		if (themeIndex == 1) {
			key0.setTextColor(Color.BLACK);
			key1.setTextColor(Color.BLACK);
			key2.setTextColor(Color.BLACK);
			key3.setTextColor(Color.BLACK);
			key4.setTextColor(Color.BLACK);
			key5.setTextColor(Color.BLACK);
			key6.setTextColor(Color.BLACK);
			key7.setTextColor(Color.BLACK);
			key8.setTextColor(Color.BLACK);
			key9.setTextColor(Color.BLACK);
			keyStar.setTextColor(Color.BLACK);
			keyHash.setTextColor(Color.BLACK);
			dialedNumberView.setTextColor(Color.BLACK);
			typeface = Typeface.createFromAsset(getAssets(), "QuicksandBold.otf");
		}

		if (themeIndex == 2) {
			key0.setTextColor(Color.BLACK);
			key1.setTextColor(Color.BLACK);
			key2.setTextColor(Color.BLACK);
			key3.setTextColor(Color.BLACK);
			key4.setTextColor(Color.BLACK);
			key5.setTextColor(Color.BLACK);
			key6.setTextColor(Color.BLACK);
			key7.setTextColor(Color.BLACK);
			key8.setTextColor(Color.BLACK);
			key9.setTextColor(Color.BLACK);
			keyStar.setTextColor(Color.BLACK);
			keyHash.setTextColor(Color.BLACK);
			dialedNumberView.setTextColor(Color.BLACK);

			typeface = Typeface.createFromAsset(getAssets(), "Mawns_Handwriting.ttf");
		}

		if (themeIndex == 3) {
			key0.setTextColor(Color.BLACK);
			key1.setTextColor(Color.BLACK);
			key2.setTextColor(Color.BLACK);
			key3.setTextColor(Color.BLACK);
			key4.setTextColor(Color.BLACK);
			key5.setTextColor(Color.BLACK);
			key6.setTextColor(Color.BLACK);
			key7.setTextColor(Color.BLACK);
			key8.setTextColor(Color.BLACK);
			key9.setTextColor(Color.BLACK);
			keyStar.setTextColor(Color.BLACK);
			keyHash.setTextColor(Color.BLACK);
			dialedNumberView.setTextColor(Color.BLACK);

			typeface = Typeface.createFromAsset(getAssets(), "MarkerFelt.ttf");
		}

		// For an index outside 0..3, typeface is still null here and is passed to the text views
		// as null.
		key1.setTypeface(typeface);
		key2.setTypeface(typeface);
		key3.setTypeface(typeface);
		key4.setTypeface(typeface);
		key5.setTypeface(typeface);
		key6.setTypeface(typeface);
		key7.setTypeface(typeface);
		key8.setTypeface(typeface);
		key9.setTypeface(typeface);
		key0.setTypeface(typeface);
		keyStar.setTypeface(typeface);
		keyHash.setTypeface(typeface);
		dialedNumberView.setTypeface(typeface);

		// Each theme sets the background, decodes its base, selector and lock bitmaps and styles
		// every button; theme 3 uses its own bitmaps and background but theme 2's button
		// drawables.
		if (themeIndex == 0) {

			backgroundLayout.setBackgroundResource(R.drawable.background_one);

			baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_orange, decodeOptions);
			selectorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_selector_orange, decodeOptions);
			lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_orange, decodeOptions);

			dialedNumberView.setBackgroundResource(R.drawable.screen);
			starButton.setBackgroundResource(R.drawable.star_style);
			hashButton.setBackgroundResource(R.drawable.hash_style);
			plusButton.setBackgroundResource(R.drawable.plus_style);
			plusButton2.setBackgroundResource(R.drawable.plus_style);
			searchButton.setBackgroundResource(R.drawable.search_style);
			contactButton.setBackgroundResource(R.drawable.add_contact_style);
			smsButton.setBackgroundResource(R.drawable.send_sms_style);
			backspaceButton.setBackgroundResource(R.drawable.backspace_style);
			settingButton.setBackgroundResource(R.drawable.setting_style);
			callToggleButton.setBackgroundResource(R.drawable.padcall_style);
			key1.setBackgroundResource(R.drawable.num_button_bg);
			key2.setBackgroundResource(R.drawable.num_button_bg);
			key3.setBackgroundResource(R.drawable.num_button_bg);
			key4.setBackgroundResource(R.drawable.num_button_bg);
			key5.setBackgroundResource(R.drawable.num_button_bg);
			key6.setBackgroundResource(R.drawable.num_button_bg);
			key7.setBackgroundResource(R.drawable.num_button_bg);
			key8.setBackgroundResource(R.drawable.num_button_bg);
			key9.setBackgroundResource(R.drawable.num_button_bg);
			key0.setBackgroundResource(R.drawable.num_button_bg);
			keyStar.setBackgroundResource(R.drawable.num_button_bg);
			keyHash.setBackgroundResource(R.drawable.num_button_bg);

		} else

		if (themeIndex == 1) {

			backgroundLayout.setBackgroundResource(R.drawable.background_two);

			baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_matellic, decodeOptions);
			selectorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_matellic_selector, decodeOptions);
			lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_matellic, decodeOptions);

			dialedNumberView.setBackgroundResource(R.drawable.screen1);
			starButton.setBackgroundResource(R.drawable.star_style_theme2);
			hashButton.setBackgroundResource(R.drawable.hash_style_theme2);
			plusButton.setBackgroundResource(R.drawable.plus_style_theme2);
			plusButton2.setBackgroundResource(R.drawable.plus_style_theme2);
			searchButton.setBackgroundResource(R.drawable.search_style_theme2);
			contactButton.setBackgroundResource(R.drawable.add_contact_style_theme2);
			smsButton.setBackgroundResource(R.drawable.send_sms_style_theme2);
			backspaceButton.setBackgroundResource(R.drawable.backspace_style_theme2);
			settingButton.setBackgroundResource(R.drawable.setting_style_theme2);
			callToggleButton.setBackgroundResource(R.drawable.padcall_style_theme2);
			key1.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key2.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key3.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key4.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key5.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key6.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key7.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key8.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key9.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key0.setBackgroundResource(R.drawable.num_button_bg_theme2);
			keyStar.setBackgroundResource(R.drawable.num_button_bg_theme2);
			keyHash.setBackgroundResource(R.drawable.num_button_bg_theme2);

		} else

		if (themeIndex == 2) {

			backgroundLayout.setBackgroundResource(R.drawable.background_three);

			baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_wood, decodeOptions);
			selectorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_wood_selector, decodeOptions);
			lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_wood, decodeOptions);

			dialedNumberView.setBackgroundResource(R.drawable.screen1);
			starButton.setBackgroundResource(R.drawable.star_style_theme3);
			hashButton.setBackgroundResource(R.drawable.hash_style_theme3);
			plusButton.setBackgroundResource(R.drawable.plus_style_theme3);
			plusButton2.setBackgroundResource(R.drawable.plus_style_theme3);
			searchButton.setBackgroundResource(R.drawable.search_style_theme3);
			contactButton.setBackgroundResource(R.drawable.add_contact_style_theme3);
			smsButton.setBackgroundResource(R.drawable.send_sms_style_theme3);
			backspaceButton.setBackgroundResource(R.drawable.backspace_style_theme3);
			settingButton.setBackgroundResource(R.drawable.setting_style_theme3);
			callToggleButton.setBackgroundResource(R.drawable.padcall_style_theme3);
			key1.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key2.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key3.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key4.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key5.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key6.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key7.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key8.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key9.setBackgroundResource(R.drawable.num_button_bg_theme3);
			key0.setBackgroundResource(R.drawable.num_button_bg_theme3);
			keyStar.setBackgroundResource(R.drawable.num_button_bg_theme3);
			keyHash.setBackgroundResource(R.drawable.num_button_bg_theme3);

		} else

		if (themeIndex == 3) {

			backgroundLayout.setBackgroundResource(R.drawable.background_four);

			baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_black, decodeOptions);
			selectorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_selector_black, decodeOptions);
			lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_red, decodeOptions);

			dialedNumberView.setBackgroundResource(R.drawable.screen1);
			starButton.setBackgroundResource(R.drawable.star_style_theme2);
			hashButton.setBackgroundResource(R.drawable.hash_style_theme2);
			plusButton.setBackgroundResource(R.drawable.plus_style_theme2);
			plusButton2.setBackgroundResource(R.drawable.plus_style_theme2);
			searchButton.setBackgroundResource(R.drawable.search_style_theme2);
			contactButton.setBackgroundResource(R.drawable.add_contact_style_theme2);
			smsButton.setBackgroundResource(R.drawable.send_sms_style_theme2);
			backspaceButton.setBackgroundResource(R.drawable.backspace_style_theme2);
			settingButton.setBackgroundResource(R.drawable.setting_style_theme2);
			callToggleButton.setBackgroundResource(R.drawable.padcall_style_theme2);
			key1.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key2.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key3.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key4.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key5.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key6.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key7.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key8.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key9.setBackgroundResource(R.drawable.num_button_bg_theme2);
			key0.setBackgroundResource(R.drawable.num_button_bg_theme2);
			keyStar.setBackgroundResource(R.drawable.num_button_bg_theme2);
			keyHash.setBackgroundResource(R.drawable.num_button_bg_theme2);

		}

		// These run after the chain, so for an index outside 0..3 both image views get the
		// still-null bitmaps.
		lockImageView.setImageBitmap(lockBitmap);
		baseImageView.setImageBitmap(baseBitmap);

		starButton.setOnClickListener(new StarClickListener(this));

		hashButton.setOnClickListener(new HashClickListener(this));

		plusButton.setOnClickListener(new PlusClickListener(this));

		plusButton2.setOnClickListener(new SecondPlusClickListener(this));

		searchButton.setOnClickListener(new SearchClickListener(this));

		contactButton.setOnClickListener(new ContactClickListener(this));

		smsButton.setOnClickListener(new SmsClickListener(this));

		backspaceButton.setOnClickListener(new BackspaceClickListener(this));

		backspaceButton.setOnLongClickListener(new BackspaceLongClickListener(this));

		// The four layouts must be looked up before toggleKeypad, which uses all of them.
		keypadLayout = (RelativeLayout) findViewById(R.id.center);
		padLayout = (RelativeLayout) findViewById(R.id.center_pad);
		callLayout = (LinearLayout) findViewById(R.id.botton_left_call_layout);
		buttonsLayout = (LinearLayout) findViewById(R.id.botton_left_buttons_layout);

		// showingButtons is false at this point, so this first toggle shows the keypad and the
		// buttons and sets showingButtons to true.
		toggleKeypad();

		keypadToggleButton.setOnClickListener(new KeypadToggleClickListener(this));

		callToggleButton.setOnClickListener(new CallToggleClickListener(this));

		// Theme 3 shares theme 1's tone; for any other index tonePlayer stays null, and onDestroy
		// skips the release.
		if (themeIndex == 0) {
			tonePlayer = MediaPlayer.create(getBaseContext(), R.raw.dailpad_tone4);
		}

		if (themeIndex == 1) {
			tonePlayer = MediaPlayer.create(getBaseContext(), R.raw.dailpad_tone5);
		}

		if (themeIndex == 2) {
			tonePlayer = MediaPlayer.create(getBaseContext(), R.raw.dailpad_tone6);
		}

		if (themeIndex == 3) {
			tonePlayer = MediaPlayer.create(getBaseContext(), R.raw.dailpad_tone5);
		}

		key1.setOnClickListener(new Pad1ClickListener(this));

		key2.setOnClickListener(new Pad2ClickListener(this));

		key3.setOnClickListener(new Pad3ClickListener(this));

		key4.setOnClickListener(new Pad4ClickListener(this));

		key5.setOnClickListener(new Pad5ClickListener(this));

		key6.setOnClickListener(new Pad6ClickListener(this));

		key7.setOnClickListener(new Pad7ClickListener(this));

		key8.setOnClickListener(new Pad8ClickListener(this));

		key9.setOnClickListener(new Pad9ClickListener(this));

		key0.setOnClickListener(new Pad0ClickListener(this));

		keyStar.setOnClickListener(new PadStarClickListener(this));

		keyHash.setOnClickListener(new PadHashClickListener(this));

		// Both branches decode the same theme image, so each onCreate replaces the static bitmap.
		// Only an index outside 0..3 keeps the bitmap left by an earlier instance, or null.
		if (dialerBitmap == null) {

			if (themeIndex == 0) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_orange);
			} else if (themeIndex == 1) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_matel);
			} else if (themeIndex == 2) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_wood);
			} else if (themeIndex == 3) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dialler_black);
			}

		} else {
			if (themeIndex == 0) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_orange);
			} else if (themeIndex == 1) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_matel);
			} else if (themeIndex == 2) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diallers_wood);
			} else if (themeIndex == 3) {
				dialerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dialler_black);
			}
		}
		// Reset clears rotations built up by an earlier instance, since rotateDial only ever adds
		// to this matrix.
		if (rotationMatrix == null) {
			rotationMatrix = new Matrix();
		} else {
			rotationMatrix.reset();
		}

		keyStates = new boolean[5];

		dialerImage = (ImageView) findViewById(R.id.imgdialler);
		// The touch listener feeds the touch coordinates and rotation; the global layout listener
		// runs once the dial image has been laid out.
		dialerImage.setOnTouchListener(new DialerTouchListener(this));
		dialerImage.getViewTreeObserver().addOnGlobalLayoutListener(new DialerLayoutListener(this));

		// Read by dialNumber; with these values the accepted box is the middle 30% of the height
		// and 34% of the width.
		topPercent = 35;
		sidePercent = 33;

		// appendDigit calls vibrate on this, so it has to be set before any key is handled; clicks
		// arrive only after onCreate returns.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	protected void onDestroy() {
		// Shows a loaded interstitial, then releases the tone player before the superclass
		// cleanup.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		if (tonePlayer != null) {
			tonePlayer.release();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume up and down change the music stream with the system volume UI and return true;
		// every other key, back included, returns false.
		boolean handled = true;

		switch (keyCode) {
		// Back calls onBackPressed and then continues into the default case, which sets handled to
		// false.
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();

		default:
			handled = false;
			break;

		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;

		}

		return handled;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu whose settings item is handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Opens Setting with REQUEST_CODE, the same code onActivityResult uses for contact
		// numbers; the method returns true for every item.
		switch (item.getItemId()) {
		case R.id.menu_settings: {
			Intent goToPref = new Intent(this, Setting.class);
			startActivityForResult(goToPref, REQUEST_CODE);
			break;
		}
		}
		return true;
	}
}
