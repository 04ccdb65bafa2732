/*
 * Displays the battery's charge state on a charging screen, fed only by the system's
 * ACTION_BATTERY_CHANGED broadcast. onCreateView inflates the layout, registers the receiver and
 * looks up the views. Each broadcast stores the level and plug type in fields, then calls
 * updateLevelView, updateStageText and updateProgressBars, which read those fields instead of
 * taking parameters. updateLevelView picks one of ten bands and an estimate string,
 * updateStageText shows or hides the charging details by plug state, and updateProgressBars
 * spreads the level over stepped bars and picks a hint. The receiver stays registered from
 * onCreateView until onDestroyView, so those two calls must stay paired.
 */
package com.brileza.batterysaver;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jupitersoftlab.batterydoctor.R;
import com.startapp.android.publish.StartAppAd;

public class ChargeFragment extends Fragment {

	/**
	 * Latest battery readings, each 0 when its extra is missing; plugged is 0 when the device runs
	 * on battery and a plug type otherwise.
	 */
	int level, plugged;
	private TextView stageText, chargeText, estimatedTimeText,hintText;
	/**
	 * Rebuilt from level on every update before it is written into chargeText.
	 */
	String levelText;
	StartAppAd adView;

	/**
	 * Stepped bar segments filled by updateProgressBars: progressBar1 takes the level up to 80,
	 * progressBar4 the part from 71 to 80, progressBar2 the part from 81 to 90, and progressBar5
	 * with progressBar3 the stage from 96 to 100.
	 */
	ProgressBar progressBar1, progressBar2, progressBar3, progressBar4,progressBar5;

	private ImageView indicator10, indicator20, indicator30, indicator40,
	indicator50, indicator60, indicator70, indicator80, indicator100;

	/**
	 * One band per ten percent of charge; for any level of 100 or less, updateLevelView leaves
	 * exactly one of the ten visible, while detailsLayout follows the plug state instead.
	 */
	LinearLayout layout10, layout20, layout30, layout40, layout50, layout60,
	layout70, layout80, layout90, layout100 ,detailsLayout;

	/**
	 * Loaded afresh from the lefttoright resource on each level update.
	 */
	Animation slideAnimation;
	RelativeLayout chargingInfoLayout;
	
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

			
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView=inflater.inflate(R.layout.charge, container, false);	
		
		// ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
		// without waiting for a change; onDestroyView removes this registration.
		getActivity().registerReceiver(batteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		adView = new StartAppAd(getActivity());

		stageText = (TextView) rootView.findViewById(R.id.stagecharging);
		estimatedTimeText = (TextView) rootView
				.findViewById(R.id.estimatedtimecharge);
		progressBar1 = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) rootView.findViewById(R.id.progressBar2);
		progressBar3 = (ProgressBar) rootView.findViewById(R.id.progressBar3);
		progressBar4 = (ProgressBar) rootView.findViewById(R.id.progressBar4);
		progressBar5 = (ProgressBar) rootView.findViewById(R.id.progressBar44);
		progressBar1.setOnClickListener(clickListener);
		progressBar2.setOnClickListener(clickListener);
		progressBar3.setOnClickListener(clickListener);

		indicator10 = (ImageView) rootView.findViewById(R.id.b10);
		indicator20 = (ImageView) rootView.findViewById(R.id.b20);
		indicator30 = (ImageView) rootView.findViewById(R.id.b30);
		indicator40 = (ImageView) rootView.findViewById(R.id.b40);
		indicator50 = (ImageView) rootView.findViewById(R.id.b50);
		indicator60 = (ImageView) rootView.findViewById(R.id.b60);
		indicator70 = (ImageView) rootView.findViewById(R.id.b70);
		indicator80 = (ImageView) rootView.findViewById(R.id.b80);
		indicator80 = (ImageView) rootView.findViewById(R.id.b90);
		indicator100 = (ImageView) rootView.findViewById(R.id.b100);

		layout10 = (LinearLayout) rootView.findViewById(R.id.l10);
		layout20 = (LinearLayout) rootView.findViewById(R.id.l20);
		layout30 = (LinearLayout) rootView.findViewById(R.id.l30);
		layout40 = (LinearLayout) rootView.findViewById(R.id.l40);
		layout50 = (LinearLayout) rootView.findViewById(R.id.l50);
		layout60 = (LinearLayout) rootView.findViewById(R.id.l60);
		layout70 = (LinearLayout) rootView.findViewById(R.id.l70);
		layout80 = (LinearLayout) rootView.findViewById(R.id.l80);
		layout90 = (LinearLayout) rootView.findViewById(R.id.l90);
		layout100 = (LinearLayout) rootView.findViewById(R.id.l100);

		// hintText is shared: updateProgressBars sets its text by charge stage, and
		// updateStageText shows or hides it by plug state.
		hintText=(TextView) rootView.findViewById(R.id.textonchargingg);

		// Both layouts appear only while plugged, as set in updateStageText.
		detailsLayout=(LinearLayout) rootView.findViewById(R.id.linear22);
		chargingInfoLayout=(RelativeLayout) rootView.findViewById(R.id.textoncharg);
		
		chargeText=(TextView) rootView.findViewById(R.id.text);



		return rootView;
	}

	
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			

			}

		}
	};

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering here rather than in onPause keeps updates arriving while the fragment is
		// paused; the receiver writes into views found in onCreateView, and this ends those writes
		// along with the view.
		getActivity().unregisterReceiver(batteryReceiver);
	}

	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			try {
				// A missing level reads as 0, which falls into the lowest band; a missing plug
				// extra reads as 0, which updateStageText treats as on battery.
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				// One try covers all three calls, so an exception thrown in updateStageText skips
				// updateProgressBars for that broadcast and the bars keep their previous values;
				// updateLevelView catches its own exceptions and does not stop the others.
				updateLevelView();
				updateStageText();
				updateProgressBars();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Chooses a band from an if/else chain of upper bounds, so the first bound the level does not
	 * exceed wins. Level 35 fails 10, 20 and 30 and lands in the 40 branch, which slides layout40
	 * in, hides the other nine and shows that band's estimate string. Levels of 0 or below take
	 * the first branch; a level above 100 matches none, so the bands and the estimate keep their
	 * previous state.
	 */
	protected void updateLevelView() {

		try {
			levelText = Integer.toString(level);
			
				// Written before any band is chosen, so the percentage updates even when no branch
				// matches; level 57 gives "57%" with the charging caption on the next line.
				chargeText.setText(levelText+"%"+"\n"+getString(R.string.charging_charg));
			
			if (level <= 10) {
				// Every broadcast reaches this point, so the chosen band slides in again on each
				// update, even when the level stays in the same band.
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout10.startAnimation(slideAnimation);

				// Hidden bands are INVISIBLE, not GONE, so they keep their space and
				// the layout does not shift.
				layout10.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				
				// Each band shows a fixed estimate string from resources; nothing here measures
				// the charge rate.
				String text=getString(R.string._1_hr_50_min);
				estimatedTimeText.setText(text);
			

			} else if (level <= 20) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout20.startAnimation(slideAnimation);

				layout20.setVisibility(View.VISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				String text=getString(R.string._1_hr_30_min);
				estimatedTimeText.setText(text);
				
			} else if (level <= 30) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout30.startAnimation(slideAnimation);

				layout30.setVisibility(View.VISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

			
				String text=getString(R.string._1_hr_10_min);
				estimatedTimeText.setText(text);
			} else if (level <= 40) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout40.startAnimation(slideAnimation);

				layout40.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

			
				String text=getString(R.string._1_hr_1_min);

				estimatedTimeText.setText(text);
			} else if (level <= 50) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout50.startAnimation(slideAnimation);

				layout50.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				
				String text=getString(R.string._1_hr);

				estimatedTimeText.setText(text);
			} else if (level <= 60) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout60.startAnimation(slideAnimation);

				layout60.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				
				
				String text=getString(R.string._50_min);
				
				estimatedTimeText.setText(text);

			} else if (level <= 70) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout70.startAnimation(slideAnimation);

				layout70.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				
				String text=getString(R.string._40_min);
				estimatedTimeText.setText(text);
				
			

			} else if (level <= 80) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout80.startAnimation(slideAnimation);

				layout80.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

				
				String text=getString(R.string._30_min);

				estimatedTimeText.setText(text);
				
				
			

			} else if (level <= 90) {
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout90.startAnimation(slideAnimation);

				layout90.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);
				layout100.setVisibility(View.INVISIBLE);

			
				
				String text=getString(R.string._20_min);

				estimatedTimeText.setText(text);
				
				
			

			} else if (level <= 100) {
				// Reached for levels 91 to 100, the last band; higher values skip every branch.
				slideAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
						R.anim.lefttoright);
				layout100.startAnimation(slideAnimation);

				layout100.setVisibility(View.VISIBLE);
				layout20.setVisibility(View.INVISIBLE);
				layout30.setVisibility(View.INVISIBLE);
				layout40.setVisibility(View.INVISIBLE);
				layout50.setVisibility(View.INVISIBLE);
				layout60.setVisibility(View.INVISIBLE);
				layout70.setVisibility(View.INVISIBLE);
				layout80.setVisibility(View.INVISIBLE);
				layout90.setVisibility(View.INVISIBLE);
				layout10.setVisibility(View.INVISIBLE);

				
				

				

			String text=getString(R.string._10_min);
				estimatedTimeText.setText(text);
				
				

			}
		} catch (Exception e) {
			// Any exception is only printed; views changed earlier in this pass keep their new
			// state.
			e.printStackTrace();
		}

	}

	/**
	 * Three charging stages, each with its hint and bar values: up to 80, 81 to 95 and 96 to 100.
	 * For example, at level 50 bar1 goes to 50 and the fast-charging hint shows; above 100 nothing
	 * changes.
	 */
	protected void updateProgressBars() {
		

		if (level <= 80) {
			String hint=getString(R.string.use_constant_current_to_perform_fast_charging_up_to_80_);
				hintText.setText(hint);
			
		}

		
		if (level <= 80) {
			// From 71 to 80, progressBar4 takes the remainder past 70, so level 75 sets it to 5
			// and progressBar1 to 75. At exactly 80 the remainder is 0, leaving progressBar4 empty
			// while progressBar1 shows 80.
			if (level <= 70) {
				progressBar1.setProgress(level);
			} else {
				progressBar4.setProgress(level % 10);
				progressBar1.setProgress(level);
			}
		}

		if (level > 80 && level <= 95) {
			
			
				String hint=getString(R.string.reduce_charge_current_when_almost_fully_charged);
				hintText.setText(hint);
				
			

		}

		if (level > 80 && level <= 95) {

			// From 81 to 90, bars 4 and 1 are pinned at 10 and 70 and progressBar2 follows the
			// level; from 91 to 95, progressBar2 stays at 90, so level 93 shows the same bars as
			// level 90.
			if (level <= 90) {
				progressBar4.setProgress(10);
				progressBar1.setProgress(70);
				progressBar2.setProgress(level);

			}
				else 
					{
						progressBar4.setProgress(10);
						progressBar1.setProgress(70);
						progressBar2.setProgress( 90);
				}

			
		}





		if (level > 95 && level <= 100) {
			
			
				String hint=getString(R.string.use_trickle_charge_to_keep_electrons_flowing_inside_the_lithium_battery_to_make_up_for_self_discharge_and_get_longer_battery_life_);
				hintText.setText(hint);
				
			

		}
		if (level > 95 && level <= 100) {

		
				// In the top stage progressBar1 is set to 80 rather than 70 and progressBar5 is
				// fixed at 5, and only progressBar3 follows the level, so level 98 sets it to 98.
				progressBar1.setProgress(80);
				progressBar4.setProgress(10);
				progressBar2.setProgress( 90);
				progressBar5.setProgress(5);
				progressBar3.setProgress(level);
			
		}

	}

	protected void updateStageText() {

		// plugged is 0 only on battery power, so any nonzero plug type shows the charging caption
		// and reveals the hint and both info layouts; on battery all three are hidden with
		// INVISIBLE, so they keep their space.
		if (plugged == 0)

		{
			
			String stage=getString(R.string._3_stage_charging);
			stageText.setText(stage);

			hintText.setVisibility(View.INVISIBLE);
			detailsLayout.setVisibility(View.INVISIBLE);
			chargingInfoLayout.setVisibility(View.INVISIBLE);
			
		} else {
			
		String stage=getString(R.string.charging_charg);
			stageText.setText(stage);

			hintText.setVisibility(View.VISIBLE);
			detailsLayout.setVisibility(View.VISIBLE);
			chargingInfoLayout.setVisibility(View.VISIBLE);
		}
	}

}
