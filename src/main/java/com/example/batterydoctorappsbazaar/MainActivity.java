/*
 * Runs the app's main screen: four menu buttons above a shared fragment container, with a StartApp
 * ad slider and immersive full-screen mode. Buttons 1 to 3 darken their own row and button, reset
 * the other three, and swap a status, charge or mode fragment into the container after clearing
 * the back stack. Button 4 opens a system storage screen instead. The full-screen flags are
 * applied in onCreate and again in onResume and when the exit dialog is declined. Back asks for
 * confirmation before finishing.
 */
package com.example.batterydoctorappsbazaar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brileza.batterysaver.ChargeFragment;
import com.brileza.batterysaver.ModeFragment;
import com.brileza.batterysaver.StatusActivity;
import com.jupitersoftlab.batterydoctor.R;
import com.startapp.android.publish.StartAppAd;

public class MainActivity extends Activity {
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	LinearLayout button1Layout;
	LinearLayout button2Layout;
	LinearLayout button3Layout;
	LinearLayout button4Layout;
	/**
	 * Built with this activity at field init; its lifecycle is forwarded from onResume and
	 * onPause.
	 */
	StartAppAd startAd =new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		// Hides the status and navigation bars and lays content out under them. Sticky immersive
		// mode lets a swipe reveal the bars only briefly.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		StartAppAd.showSlider(MainActivity.this);
		button1Layout = (LinearLayout) findViewById(R.id.linear_button1);
		button2Layout = (LinearLayout) findViewById(R.id.linear_button2);
		button3Layout = (LinearLayout) findViewById(R.id.linear_button3);
		button4Layout = (LinearLayout) findViewById(R.id.linear_button4);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);

		button1.setOnClickListener(menuClickListener);
		button2.setOnClickListener(menuClickListener);
		button3.setOnClickListener(menuClickListener);
		button4.setOnClickListener(menuClickListener);
	}

	/**
	 * One listener serves all four buttons and branches on the view id.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.button1:
				new BackgroundTask().execute();

				// The selected row and its button get #212327, darker than the #32353C given to
				// the other three.
				button1Layout.setBackgroundColor(Color.parseColor("#212327"));
				button2Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button3Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button4Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button1.setBackgroundColor(Color.parseColor("#212327"));
				button2.setBackgroundColor(Color.parseColor("#32353C"));
				button3.setBackgroundColor(Color.parseColor("#32353C"));
				button4.setBackgroundColor(Color.parseColor("#32353C"));

				StatusActivity statusActivity=new StatusActivity();
				FragmentManager manager=getFragmentManager();
				FragmentTransaction trans=manager.beginTransaction();
				trans.replace(R.id.fragment_place,statusActivity);
				// Pops every back-stack entry. The pop is queued before this transaction's commit,
				// so afterwards only the new fragment's entry remains. The same holds in the other
				// cases, where addToBackStack comes before the pop, because addToBackStack only
				// marks the uncommitted transaction.
				manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				trans.addToBackStack(null);
				trans.commit();
				overridePendingTransition(R.anim.righttoleft_screen,R.anim.stable); 
				break;

			case R.id.button2:
				new BackgroundTask().execute();
				button1Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button2Layout.setBackgroundColor(Color.parseColor("#212327"));
				button3Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button4Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button1.setBackgroundColor(Color.parseColor("#32353C"));
				button2.setBackgroundColor(Color.parseColor("#212327"));
				button3.setBackgroundColor(Color.parseColor("#32353C"));
				button4.setBackgroundColor(Color.parseColor("#32353C"));

				ChargeFragment chargingFragment = new ChargeFragment();
				FragmentManager manager1=getFragmentManager();
				FragmentTransaction trans1=manager1.beginTransaction();
				trans1.replace(R.id.fragment_place, chargingFragment);
				trans1.addToBackStack(null);
				manager1.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);	 
				trans1.commit();
				overridePendingTransition(R.anim.righttoleft_screen,R.anim.stable); 
				break;

			case R.id.button3:
				new BackgroundTask().execute();
				button1Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button2Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button3Layout.setBackgroundColor(Color.parseColor("#212327"));
				button4Layout.setBackgroundColor(Color.parseColor("#32353C"));
				button1.setBackgroundColor(Color.parseColor("#32353C"));
				button2.setBackgroundColor(Color.parseColor("#32353C"));
				button3.setBackgroundColor(Color.parseColor("#212327"));
				button4.setBackgroundColor(Color.parseColor("#32353C"));
				ModeFragment modeFragment = new ModeFragment();
				FragmentManager manager2=getFragmentManager();
				FragmentTransaction trans2=manager2.beginTransaction();
				trans2.replace(R.id.fragment_place, modeFragment);
				trans2.addToBackStack(null);
				manager2.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				trans2.commit();
				overridePendingTransition(R.anim.righttoleft_screen,R.anim.stable);
				break;

			case R.id.button4:
				// The action is passed as a raw string. It is a broadcast action, which a device may
				// give no activity; then the storage settings screen opens instead.
				Intent appintent = new Intent("android.intent.action.MANAGE_PACKAGE_STORAGE"); 
				try {
					startActivity(appintent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
				}
				// Applies the slide-in animation to the activity just started.
				overridePendingTransition(R.anim.righttoleft_screen,R.anim.stable);
				break;
			}
		}
	};

	/**
	 * Forwards resume to the ad object, then applies the full-screen flags again.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		startAd.onResume();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Forwards pause to the ad object so it matches the onResume call.
		startAd.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();


	}

	// Placeholder task: does no work in the background and ignores its result.
	private class BackgroundTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... strings) {
			// runInBackground runs on the worker thread, and its result reaches onResult on the
			// main thread through onPostExecute.
			return runInBackground(strings);
		}

		@Override
		protected void onPostExecute(String result) {
			onResult(result);
		}

		protected void onResult(String result) {};
		protected String runInBackground(String ...strings) 
		{
			return null;

		};
	}

	/**
	 * Does not call super, so Back never pops the fragment back stack or finishes on its own. Only
	 * the dialog's Exit button finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{ 
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setMessage("Are you sure want to Exit?");

		alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// After closing the dialog, sets the full-screen flags again.
				dialog.cancel();
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

			}
		});
		AlertDialog dialog=alert.create();
		dialog.show();
	}

}
