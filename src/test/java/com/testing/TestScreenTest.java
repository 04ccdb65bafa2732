/*
 * Builds com.testing's own MainActivity, not the app's main screen, and expects a single content
 * view and a TranslateAnimation in its animation field.
 */
package com.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	@Test
	public void opensItsLayoutWithTheAnimationLoaded() {
		MainActivity testScreen = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, ((ViewGroup) testScreen.findViewById(android.R.id.content)).getChildCount());
		assertTrue(testScreen.animation instanceof TranslateAnimation);
	}
}
