/*
 * Shows a splash screen of three looping frame animations in immersive full-screen mode and
 * initializes the StartApp SDK. A tap anywhere on the root layout opens MainActivity and finishes
 * the splash so Back cannot return to it.
 */
package com.example.batterydoctorappsbazaar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jupitersoftlab.batterydoctor.R;
import com.startapp.android.publish.StartAppSDK;

public class SplashActivity extends Activity{
	private ImageView circleView1;
	private ImageView circleView2;
	private ImageView circleView3;
	RelativeLayout mainLayout;
	AnimationDrawable frame1,frame2,frame3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Initializes the ad SDK before the tap that opens MainActivity, which creates a
		// StartAppAd and shows its slider.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		circleView1 = (ImageView) findViewById(R.id.image1);
		circleView2 = (ImageView) findViewById(R.id.image2);
		circleView3 = (ImageView) findViewById(R.id.image3);
		mainLayout= (RelativeLayout) findViewById(R.id.relativeMain);
		mainLayout.setOnClickListener(clickListener);
		circleView1.setBackgroundResource(R.drawable.start_circle1);
		circleView2.setBackgroundResource(R.drawable.start_circle2);
		circleView3.setBackgroundResource(R.drawable.start_circle3);
		// The casts need each background resource to be a frame animation; any other drawable type
		// throws ClassCastException here.
		frame1 = (AnimationDrawable) circleView1.getBackground();
		frame2 = (AnimationDrawable) circleView2.getBackground();
		frame3 = (AnimationDrawable) circleView3.getBackground();
		// With one-shot off, each animation loops until the activity goes away.
		frame1.setOneShot(false);
		frame2.setOneShot(false);
		frame3.setOneShot(false);
		frame2.start();
		frame3.start();
		frame1.start();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Only the root layout has this listener, so any tap on the screen lands here.
			case R.id.relativeMain:
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.righttoleft_screen,R.anim.stable); 
				// Finishing after startActivity drops the splash from the task, so Back from
				// MainActivity does not show it again.
				finish();
				break;
			}
		}
	};

	/**
	 * Applies the full-screen flags again each time the splash comes back to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
