/*
 * Checks the dashboard activity and its first-start dialogs. The licence must be accepted once,
 * and the welcome message returns only for a new version code. The toggles and slider mirror and
 * change the device's Wi-Fi, data, Bluetooth, airplane and brightness settings, and the menu opens
 * the help and tips screens. Each test reaches the dashboard through Screens.start or launch.
 */
package com.welmevel.PowerScheduler;

import static com.welmevel.PowerScheduler.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static boolean checked(Activity a, int id) {
		return ((ToggleButton) a.findViewById(id)).isChecked();
	}

	private static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void refusingTheLicenceClosesTheApp() throws Exception {
		Activity activity = launch();
		AlertDialog eula = dialogTitled(app().getString(R.string.eula_title));
		// A non-empty message shows that the EULA asset was read, since readEula gives "" when the
		// asset is missing or empty.
		assertTrue(shadowOf(eula).getMessage().length() > 0);
		press(eula, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		// Refused, it asks again on the next start; accepted, it asks no more.
		start();
		// Clears the dialogs already recorded, so the null check sees only those from the new
		// launch.
		ShadowDialog.reset();
		launch();
		assertNull(dialogTitled(app().getString(R.string.eula_title)));
	}

	@Test
	public void welcomeMessageShowsOncePerVersionCode() throws Exception {
		String title = app().getString(R.string.app_name) + " 2.0";
		launch();
		AlertDialog welcome = dialogTitled(title);
		assertTrue(shadowOf(welcome).getMessage().toString().startsWith("Welcome"));
		press(welcome, DialogInterface.BUTTON_POSITIVE);
		// The licence dialog is still up under the welcome message and is accepted too.
		press(dialogTitled(app().getString(R.string.eula_title)), DialogInterface.BUTTON_POSITIVE);

		ShadowDialog.reset();
		launch();
		assertNull(dialogTitled(title));

		// A different version code in the installed package makes the welcome message due again.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 3;
		launch();
		assertNotNull(dialogTitled(title));
	}

	@Test
	public void dashboardMirrorsTheDeviceOnCreateAndResume() throws Exception {
		wifi().setWifiEnabled(false);
		telephony().setDataEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		Settings.System.putInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 153);

		main activity = start();
		assertFalse(checked(activity, R.id.tglWifi));
		assertTrue(checked(activity, R.id.tglData));
		assertTrue(checked(activity, R.id.tglBluetooth));
		assertTrue(checked(activity, R.id.tglAirplane));
		// 153 is 60 % of the 0–255 brightness scale.
		assertEquals(60, ((SeekBar) activity.findViewById(R.id.skBrightness)).getProgress());

		wifi().setWifiEnabled(true);
		telephony().setDataEnabled(false);
		Settings.System.putInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		// Called directly so that the toggles are read again from the changed device state.
		// Bluetooth and brightness are left as they were.
		activity.onResume();
		assertTrue(checked(activity, R.id.tglWifi));
		assertFalse(checked(activity, R.id.tglData));
		assertFalse(checked(activity, R.id.tglAirplane));
	}

	@Test
	public void radioTogglesSwitchWifiDataAndBluetooth() throws Exception {
		main activity = start();
		// These are relative checks, because each radio starts in whatever state the emulated
		// device reports.
		boolean wifiWas = wifi().isWifiEnabled();
		click(activity, R.id.tglWifi);
		assertEquals(!wifiWas, wifi().isWifiEnabled());

		boolean dataWas = telephony().isDataEnabled();
		click(activity, R.id.tglData);
		assertEquals(!dataWas, telephony().isDataEnabled());

		boolean bluetoothWas = BluetoothAdapter.getDefaultAdapter().isEnabled();
		click(activity, R.id.tglBluetooth);
		assertEquals(!bluetoothWas, BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void airplaneToggleSwitchesAndBroadcastsTheNewState() throws Exception {
		main activity = start();
		click(activity, R.id.tglAirplane);
		assertEquals(1, Settings.System.getInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
		List<Intent> sent = shadowOf(app()).getBroadcastIntents();
		// The last broadcast is taken as the airplane change, which carries the new state in its
		// "state" extra.
		Intent on = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, on.getAction());
		assertTrue(on.getBooleanExtra("state", false));
		// With airplane mode on, the Wi-Fi toggle is expected off. After airplane mode is switched
		// back off, the toggle is expected to match the real Wi-Fi state again.
		assertFalse(checked(activity, R.id.tglWifi));

		click(activity, R.id.tglAirplane);
		assertEquals(0, Settings.System.getInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
		Intent off = sent.get(sent.size() - 1);
		assertFalse(off.getBooleanExtra("state", true));
		assertEquals(wifi().isWifiEnabled(), checked(activity, R.id.tglWifi));
	}

	@Test
	public void sliderSetsTheScreenBrightnessAndARefreshLeavesIt() throws Exception {
		ContentResolver settings = app().getContentResolver();
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 127);
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		main activity = start();
		// A resume must leave both the stored brightness and the automatic mode untouched.
		activity.onResume();
		assertEquals(127, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));

		// The user moves the slider from 49 % one step down with the D-pad.
		SeekBar slider = (SeekBar) activity.findViewById(R.id.skBrightness);
		slider.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		// One step from 49 % to 48 % is expected to write 48 % of 255 (122.4, rounded down to
		// 122). It should also switch the mode to manual and set the window's own brightness to
		// 0.48.
		assertEquals(122, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(0.48f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void menuOpensHelpAndTips() throws Exception {
		main activity = start();
		// The activity's onCreateOptionsMenu fills a RoboMenu, so its items can be looked up and
		// selected directly.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);

		activity.onOptionsItemSelected(menu.findItem(R.id.btnHelp));
		Activity help = open(activity).get();
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url.startsWith("file:///android_asset/"));
		// Opening the asset named after the prefix proves that the URL points at a file shipped
		// with the app.
		assertNotNull(help.getAssets().open(url.substring("file:///android_asset/".length())));

		activity.onOptionsItemSelected(menu.findItem(R.id.btnTips));
		Activity tips = open(activity).get();
		ListView list = (ListView) tips.findViewById(R.id.lstTips);
		// The tips screen is expected to list eleven entries, numbered from the first.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("1. Disable Data Roaming (EDGE)", list.getAdapter().getItem(0));
	}
}
