/*
 * Builds AddActivity on its own and checks its answer: OK finishes with result code 1 and a string
 * extra per field, dismiss finishes with RESULT_CANCELED and no intent.
 */
package com.calvetec.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jupitersoftlab.batterydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

	@Test
	public void okHandsBackTheNameAndEveryChoiceWithResultCode1() {
		AddActivity editor = Robolectric.buildActivity(AddActivity.class, new Intent()).setup().get();
		((EditText) editor.findViewById(R.id.customize)).setText("  Eco ");
		editor.findViewById(R.id.chkStatebright).performClick();
		editor.findViewById(R.id.chkStatevibra).performClick();
		// Data is tapped twice, so it ends unticked and must come back "no", while single taps
		// give "yes".
		editor.findViewById(R.id.chkStatedata).performClick();
		editor.findViewById(R.id.chkStatedata).performClick();
		editor.findViewById(R.id.ok).performClick();

		assertTrue(editor.isFinishing());
		assertEquals(1, shadowOf(editor).getResultCode());
		Intent result = shadowOf(editor).getResultIntent();
		assertEquals("Eco", result.getStringExtra("nammmm"));
		// Keys follow the tap order rather than EXTRAS order; each value is fetched by key, so the
		// order does not matter.
		String[] keys = { "brrrr", "vibbbb", "datttt", "bluuuu", "wiffff", "scrrrr", "sillll" };
		String[] values = { "yes", "yes", "no", "no", "no", "no", "no" };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], values[i], result.getStringExtra(keys[i]));
		}
	}

	@Test
	public void dismissHandsBackNothing() {
		AddActivity editor = Robolectric.buildActivity(AddActivity.class, new Intent()).setup().get();
		// A choice ticked before dismiss still yields no result intent.
		editor.findViewById(R.id.chkStatewifi).performClick();
		editor.findViewById(R.id.dismis).performClick();

		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertNull(shadowOf(editor).getResultIntent());
	}
}
