/*
 * Runs the mode flow through real activities: a press on addMode must start AddActivity for a
 * result, that editor is built from the same intent and tapped through, and its result code and
 * intent are handed back to MainActivity so ModeFragment can store them.
 */
package com.brileza.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calvetec.database.AddActivity;
import com.example.batterydoctorappsbazaar.MainActivity;
import com.jupitersoftlab.batterydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {

	@Test
	public void modesSavedInTheEditorAreStoredAndListed() {
		MainActivity main = Tabs.open(R.id.button3);
		edit(main, "Night", R.id.chkStatewifi, R.id.ok);
		edit(main, "Day", R.id.chkStatebright, R.id.chkStatesile, R.id.ok);
		// Dismissed with data ticked, so no row is added and two rows are expected.
		edit(main, "Dropped", R.id.chkStatedata, R.id.dismis);
		assertListed(main);
		// Pressing the mode tab again must still list both rows, which showModes rereads from the
		// table.
		main.findViewById(R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertListed(main);
	}

	private static void assertListed(MainActivity main) {
		ListAdapter modes = ((ListView) main.findViewById(R.id.modeList)).getAdapter();
		assertEquals(2, modes.getCount());
		assertEquals("Night\nbrightness: no, data: no, bluetooth: no, wifi: yes, gps: no, silent: no, vibrate: no",
				modes.getItem(0));
		assertEquals("Day\nbrightness: yes, data: no, bluetooth: no, wifi: no, gps: no, silent: yes, vibrate: no",
				modes.getItem(1));
	}

	/** Opens the editor from the mode tab, types the name, taps the views and hands back its answer. */
	private static void edit(MainActivity main, String name, int... taps) {
		main.findViewById(R.id.addMode).performClick();
		// Read from the shadow's record, since Robolectric does not run the started activity
		// itself.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(AddActivity.class.getName(), started.intent.getComponent().getClassName());
		AddActivity editor = Robolectric.buildActivity(AddActivity.class, started.intent).setup().get();
		((EditText) editor.findViewById(R.id.customize)).setText(name);
		for (int tap : taps) {
			editor.findViewById(tap).performClick();
		}
		// Passing back the editor's own result reaches ModeFragment.onActivityResult; idling the
		// main looper lets posted work finish before the next edit or check.
		shadowOf(main).receiveResult(started.intent, shadowOf(editor).getResultCode(),
				shadowOf(editor).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
