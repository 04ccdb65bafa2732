/*
 * Every test reaches the app through these helpers; open and sendBattery both idle the main
 * looper, so fragment swaps and receiver callbacks finish before the caller asserts.
 */
package com.brileza.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.batterydoctorappsbazaar.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the main screen on one tab, and sends the battery broadcast, as the system would. */
public class Tabs {

	public static MainActivity open(int tabButton) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tabButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static void sendBattery(int level, int plugged) {
		// Only level and plugged vary; temperature, health and voltage are fixed, so StatusTest
		// can expect 31.5°C and 4.012V.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_HEALTH, 2)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4012));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(MainActivity main, int id) {
		// Casts to TextView, so the id must name a TextView or a subclass such as Button.
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
