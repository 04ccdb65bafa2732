/*
 * Opens the charge tab on a fresh MainActivity in each test and drives it with battery broadcasts
 * from Tabs.sendBattery, which idles the main looper so the views are updated before each check.
 * The checks cover the level text, which one of the ten band views shows, the time to full, the
 * stage label, the hint panels and the stage progress bars.
 */
package com.brileza.batterysaver;

import static org.junit.Assert.assertEquals;

import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;

import com.example.batterydoctorappsbazaar.MainActivity;
import com.jupitersoftlab.batterydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

	/**
	 * The ten band views in rising order; assertShownBand wants exactly one of them visible.
	 */
	private static final int[] BANDS = { R.id.l10, R.id.l20, R.id.l30, R.id.l40, R.id.l50, R.id.l60, R.id.l70,
			R.id.l80, R.id.l90, R.id.l100 };

	@Test
	public void chargingShowsTheLevelItsBandAndItsTimeToFull() {
		MainActivity main = Tabs.open(R.id.button2);
		Tabs.sendBattery(35, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals("35%\nCharging", Tabs.text(main, R.id.text));
		assertShownBand(main, R.id.l40);
		assertEquals("1 hr 1 min", Tabs.text(main, R.id.estimatedtimecharge));
		assertEquals("Charging", Tabs.text(main, R.id.stagecharging));
	}

	@Test
	public void bandsEndAtTheirUpperBoundAndAbove100ChangesNothing() {
		MainActivity main = Tabs.open(R.id.button2);
		// Read as columns: 10 is still the lowest band while 11 moves to l20, and 101 must leave
		// the reading of 11 untouched, so its expected band and time repeat those of 11.
		int[] levels = { 100, 10, 11, 101 };
		int[] bands = { R.id.l100, R.id.l10, R.id.l20, R.id.l20 };
		String[] times = { "10 min", "1 hr 50 min", "1 hr 30 min", "1 hr 30 min" };
		for (int i = 0; i < levels.length; i++) {
			Tabs.sendBattery(levels[i], BatteryManager.BATTERY_PLUGGED_USB);
			assertShownBand(main, bands[i]);
			assertEquals("level " + levels[i], times[i], Tabs.text(main, R.id.estimatedtimecharge));
		}
	}

	@Test
	public void unpluggedHidesTheHintPanelsAndPluggedShowsThem() {
		MainActivity main = Tabs.open(R.id.button2);
		int[] panels = { R.id.textonchargingg, R.id.linear22, R.id.textoncharg };
		// Plugged 0 is the unplugged value; the panels are expected INVISIBLE, not GONE.
		Tabs.sendBattery(50, 0);
		assertEquals("3 Stage Charging", Tabs.text(main, R.id.stagecharging));
		for (int panel : panels) {
			assertEquals(View.INVISIBLE, main.findViewById(panel).getVisibility());
		}
		Tabs.sendBattery(50, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals("Charging", Tabs.text(main, R.id.stagecharging));
		for (int panel : panels) {
			assertEquals(View.VISIBLE, main.findViewById(panel).getVisibility());
		}
	}

	@Test
	public void eachChargingStageSetsItsOwnBarsAndHint() {
		MainActivity main = Tabs.open(R.id.button2);
		int[] levels = { 75, 85, 98 };
		int[] bars = { R.id.progressBar1, R.id.progressBar2, R.id.progressBar3, R.id.progressBar4, R.id.progressBar44 };
		// Row i is the five bars' progress at levels[i]: at 85 the first bar shows 70 and the
		// second the level; at 98 the first three show 80, 90 and 98.
		int[][] values = { { 75, 0, 0, 5, 0 }, { 70, 85, 0, 10, 0 }, { 80, 90, 98, 10, 5 } };
		int[] hints = { R.string.use_constant_current_to_perform_fast_charging_up_to_80_,
				R.string.reduce_charge_current_when_almost_fully_charged,
				R.string.use_trickle_charge_to_keep_electrons_flowing_inside_the_lithium_battery_to_make_up_for_self_discharge_and_get_longer_battery_life_ };
		for (int i = 0; i < levels.length; i++) {
			Tabs.sendBattery(levels[i], BatteryManager.BATTERY_PLUGGED_AC);
			for (int bar = 0; bar < bars.length; bar++) {
				assertEquals("level " + levels[i], values[i][bar], ((ProgressBar) main.findViewById(bars[bar])).getProgress());
			}
			assertEquals(main.getString(hints[i]), Tabs.text(main, R.id.textonchargingg));
		}
	}

	private static void assertShownBand(MainActivity main, int shown) {
		for (int band : BANDS) {
			assertEquals(band == shown ? View.VISIBLE : View.INVISIBLE, main.findViewById(band).getVisibility());
		}
	}
}
