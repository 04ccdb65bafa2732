// Stand-in for the StartApp ad SDK, which can't be had here: it lets the app's code run and shows
// no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Ignores the activity; StartApp's SDK shows its slider ad on it.
	 */
	public static void showSlider(Activity activity) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
