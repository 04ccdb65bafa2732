/*
 * Checks the status tab: readings and time estimates from a battery broadcast, the level bands
 * behind the estimates, the quick toggles, that tab switches leave one battery receiver, and the
 * settings shortcuts. The system services are Robolectric's shadows, so each toggle's effect is
 * checked on the service itself.
 */
package com.brileza.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.example.batterydoctorappsbazaar.MainActivity;
import com.jupitersoftlab.batterydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	@Test
	public void batteryBroadcastFillsTheReadingsAndTheEstimates() {
		MainActivity main = Tabs.open(R.id.button1);
		// The charge counter is in microampere-hours, so 2450000 is shown as 2450mah.
		shadowOf(main.getSystemService(BatteryManager.class))
				.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2450000);
		Tabs.sendBattery(45, 0);
		// Tabs.sendBattery sends temperature 315 in tenths of a degree and voltage 4012 in
		// millivolts, hence 31.5°C and 4.012V.
		assertEquals("31.5°C\nTemperature", Tabs.text(main, R.id.temp));
		assertEquals("2450mah\nCapacity", Tabs.text(main, R.id.capa));
		assertEquals("4.012V\nVoltage", Tabs.text(main, R.id.bolt));
		assertEquals("45%\nBattery", Tabs.text(main, R.id.textinprogress));
		assertEquals(45, ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
		assertEquals("3:10", Tabs.text(main, R.id.text3));
		assertEquals("2:50", Tabs.text(main, R.id.text1));
		assertEquals("6:12", Tabs.text(main, R.id.text2));
		assertEquals("6 hr 15 min", Tabs.text(main, R.id.time));
	}

	@Test
	public void levelBandsEndAtTheirUpperBoundAndAbove100ChangesNothing() {
		MainActivity main = Tabs.open(R.id.button1);
		// 30 keeps the lower estimate and 31 starts the next band, likewise 90 and 91; 101 must
		// leave the reading of 90 in place, so it expects 3:25 again.
		int[] levels = { 30, 31, 91, 90, 101 };
		String[] estimates = { "2:30", "3:10", "3:40", "3:25", "3:25" };
		for (int i = 0; i < levels.length; i++) {
			Tabs.sendBattery(levels[i], 0);
			assertEquals("level " + levels[i], estimates[i], Tabs.text(main, R.id.text3));
		}
	}

	@Test
	public void quickTogglesSwitchAndShowTheNewState() {
		MainActivity main = Tabs.open(R.id.button1);
		WifiManager wifi = main.getSystemService(WifiManager.class);
		// Wifi starts on, so the first tap turns it off and shows plain wifi; a hover drawable
		// marks a service that is on.
		wifi.setWifiEnabled(true);
		tap(main, R.id.wifi, R.drawable.wifi);
		assertEquals(false, wifi.isWifiEnabled());
		tap(main, R.id.wifi, R.drawable.wifi_hover);
		assertEquals(true, wifi.isWifiEnabled());

		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// Bluetooth starts off, so the order here is the reverse of wifi's.
		bluetooth.disable();
		tap(main, R.id.blue, R.drawable.blue_hover);
		assertEquals(true, bluetooth.isEnabled());
		tap(main, R.id.blue, R.drawable.blue);
		assertEquals(false, bluetooth.isEnabled());

		TelephonyManager telephony = main.getSystemService(TelephonyManager.class);
		// Data and ringer get no start state; the first tap must enable data and silence the
		// ringer.
		tap(main, R.id.data, R.drawable.data_hover);
		assertEquals(true, telephony.isDataEnabled());
		tap(main, R.id.data, R.drawable.data);
		assertEquals(false, telephony.isDataEnabled());

		AudioManager audio = main.getSystemService(AudioManager.class);
		tap(main, R.id.sound, R.drawable.sound_hover);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		tap(main, R.id.sound, R.drawable.sound);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

		// The first tap stores 20 in the system setting and sets the window's own brightness to
		// 0.2; the second stores 255 and drops the window override, so the system value applies
		// again.
		tap(main, R.id.birght, R.drawable.bright_hover);
		assertEquals(20, Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		assertEquals(0.2f, main.getWindow().getAttributes().screenBrightness, 0.001f);
		tap(main, R.id.birght, R.drawable.bright);
		assertEquals(255, Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
				main.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void switchingTabsLeavesOneBatteryReceiver() {
		MainActivity main = Tabs.open(R.id.button1);
		for (int tab : new int[] { R.id.button2, R.id.button1, R.id.button2 }) {
			main.findViewById(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		int receivers = 0;
		// Counts every receiver on the application whose filter has ACTION_BATTERY_CHANGED,
		// whichever tab registered it.
		for (ShadowApplication.Wrapper wrapper : shadowOf(main.getApplication()).getRegisteredReceivers()) {
			receivers += wrapper.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED) ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	@Test
	public void shortcutsOpenTheirSettingsScreens() {
		MainActivity main = Tabs.open(R.id.button1);
		int[] buttons = { R.id.gps, R.id.flight, R.id.optimize };
		String[] screens = { "android.settings.LOCATION_SOURCE_SETTINGS", Settings.ACTION_WIRELESS_SETTINGS,
				"android.intent.action.POWER_USAGE_SUMMARY" };
		// Robolectric records started intents without resolving them by default, so these settings
		// screens need not exist.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getAction());
		}
	}

	private static void tap(MainActivity main, int button, int image) {
		main.findViewById(button).performClick();
		assertEquals(image, shadowOf(main.findViewById(button).getBackground()).getCreatedFromResId());
	}
}
