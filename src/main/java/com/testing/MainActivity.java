/*
 * Activity that, when created, shows the testing_t layout and then loads the right_left animation
 * resource into a field.
 */
package com.testing;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jupitersoftlab.batterydoctor.R;


public class MainActivity extends Activity {
	Animation animation;

	@Override
	protected void onCreate(Bundle savedinstance) {
		
		super.onCreate(savedinstance);
		setContentView(R.layout.testing_t);
		loadAnimation();
	}

	/**
	 * Loads with the application context and overwrites any earlier value of the field.
	 */
	private void loadAnimation() {
		this.animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.right_left);
	}

}
