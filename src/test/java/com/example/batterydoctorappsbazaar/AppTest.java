/*
 * Covers the shell around the tabs: the launcher splash, the pressed tab's colour and fragment,
 * the storage tab's choice of settings screen, and the exit dialog on back. Started activities are
 * read from Robolectric's shadows, not run.
 */
package com.example.batterydoctorappsbazaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.brileza.batterysaver.ChargeFragment;
import com.brileza.batterysaver.Tabs;
import com.jupitersoftlab.batterydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launcherSplashLoopsThreeCirclesAndATapOpensTheMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		for (int circle : new int[] { R.id.image1, R.id.image2, R.id.image3 }) {
			// Each circle's background must be an AnimationDrawable that is already running once
			// setup has finished, without any further call.
			assertTrue(((AnimationDrawable) splash.findViewById(circle).getBackground()).isRunning());
		}
		splash.findViewById(R.id.relativeMain).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void thePressedTabTurnsDarkAndPutsItsFragmentInPlace() {
		MainActivity main = Tabs.open(R.id.button2);
		assertEquals(ChargeFragment.class, main.getFragmentManager().findFragmentById(R.id.fragment_place).getClass());
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		int[] layouts = { R.id.linear_button1, R.id.linear_button2, R.id.linear_button3, R.id.linear_button4 };
		for (int i = 0; i < buttons.length; i++) {
			// Index 1 is the charge tab opened above, so it and its surrounding layout take
			// 0xFF212327 and the other three tabs 0xFF32353C.
			int colour = i == 1 ? 0xFF212327 : 0xFF32353C;
			assertEquals(colour, ((ColorDrawable) main.findViewById(buttons[i]).getBackground()).getColor());
			assertEquals(colour, ((ColorDrawable) main.findViewById(layouts[i]).getBackground()).getColor());
			// Each tab button must keep a label.
			assertFalse(((Button) main.findViewById(buttons[i])).getText().toString().isEmpty());
		}
	}

	@Test
	public void storageTabOpensTheSystemStorageScreen() {
		MainActivity main = Tabs.open(R.id.button4);
		// While nothing resolves ACTION_INTERNAL_STORAGE_SETTINGS the tab starts
		// MANAGE_PACKAGE_STORAGE; the lines below make that action resolvable and expect it
		// instead.
		assertEquals("android.intent.action.MANAGE_PACKAGE_STORAGE", shadowOf(main).getNextStartedActivity().getAction());

		ResolveInfo storage = new ResolveInfo();
		storage.activityInfo = new ActivityInfo();
		storage.activityInfo.packageName = "com.android.settings";
		storage.activityInfo.name = "StorageSettings";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS), storage);
		// With checkActivities(true) the shadow resolves each started intent and throws when none
		// matches, so the resolve info added above is what lets the second start succeed.
		shadowOf(main.getApplication()).checkActivities(true);
		main.findViewById(R.id.button4).performClick();
		assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void backAsksFirstNoStaysFullScreenAndExitFinishes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = main.getWindow().getDecorView();
		// Clearing the flags first means the fullscreen flag checked after No must be set again by
		// the app.
		screen.setSystemUiVisibility(0);
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to Exit?", shadowOf(dialog).getMessage().toString());
		// No must close the dialog and keep the activity; idling lets the dismissal run before
		// isShowing is read.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertTrue((screen.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

		main.onBackPressed();
		// Back builds a new dialog, so it is fetched again before its positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
