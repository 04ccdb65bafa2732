/*
 * Shows battery readings and a row of quick toggles for radios, sound and brightness. onCreateView
 * inflates the layout, registers for the sticky ACTION_BATTERY_CHANGED broadcast and wires every
 * button to one shared click listener. Each broadcast stores voltage, temperature, health and
 * level in fields, then refreshes the time estimates and the reading texts from them.
 * onDestroyView unregisters the receiver, pairing each registration. Wi-Fi and Bluetooth taps read
 * the device's current state, the data, sound and brightness taps rely on flags kept in this
 * fragment, and the location, flight and optimize buttons only open system screens.
 */
package com.brileza.batterysaver;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jupitersoftlab.batterydoctor.R;
import com.startapp.android.publish.StartAppAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusActivity extends Fragment{

	/**
	 * Written by the receiver on each broadcast and read by the update methods; each is 0 when its
	 * extra is missing.
	 */
	int health, level, temperature, voltage;
	private TextView temperatureText,capacityText,voltageText,timeText1,timeText2,timeText3,timeText4;
	private Button wifiButton,bluetoothButton,gpsButton,dataButton,flightButton,soundButton,brightnessButton,optimizeButton;
	/**
	 * Each flag starts true and is flipped only by its own click case, never read back from the
	 * device.
	 */
	boolean dataEnabled=true,soundOn=true,brightnessOn=true;
	private TextView batteryStatusText;
	ProgressBar batteryProgress;
	StartAppAd adView;
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		rootView=	inflater.inflate(R.layout.status, container, false);
		// The sticky broadcast delivers the current battery state right away; onDestroyView
		// removes this registration.
		getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		adView = new StartAppAd(getActivity());
		
		// Field numbers do not follow the view ids: timeText1 is bound to text3, timeText2 to
		// text1 and timeText3 to text2, so edits to updateTimeEstimates must go by field, not by
		// id.
		timeText1=(TextView) rootView.findViewById(R.id.text3);
		timeText2=(TextView) rootView.findViewById(R.id.text1);
		timeText3=(TextView) rootView.findViewById(R.id.text2);
		timeText4=(TextView) rootView.findViewById(R.id.time);
		temperatureText = (TextView) rootView.findViewById(R.id.temp);
		capacityText = (TextView) rootView.findViewById(R.id.capa);
		voltageText =(TextView) rootView.findViewById(R.id.bolt);
		wifiButton=(Button) rootView.findViewById(R.id.wifi);
		bluetoothButton=(Button) rootView.findViewById(R.id.blue);
		gpsButton=(Button) rootView.findViewById(R.id.gps);
		dataButton=(Button) rootView.findViewById(R.id.data);
		flightButton=(Button) rootView.findViewById(R.id.flight);
		soundButton=(Button) rootView.findViewById(R.id.sound);
		brightnessButton=(Button) rootView.findViewById(R.id.birght);
		wifiButton.setOnClickListener(clickListener);
		bluetoothButton.setOnClickListener(clickListener);
		gpsButton.setOnClickListener(clickListener);
		dataButton.setOnClickListener(clickListener);
		flightButton.setOnClickListener(clickListener);
		soundButton.setOnClickListener(clickListener);
		brightnessButton.setOnClickListener(clickListener);
		batteryProgress=(ProgressBar) rootView.findViewById(R.id.progressBar);
		optimizeButton=(Button) rootView.findViewById(R.id.optimize);
		batteryStatusText=(TextView) rootView.findViewById(R.id.textinprogress);
		optimizeButton.setOnClickListener(clickListener);
	
		return rootView;
	}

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
		// Removes the receiver registered in onCreateView, ending its writes to this view's
		// widgets.
		getActivity().unregisterReceiver(batteryReceiver);
	}
	
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			try {
				// Missing extras read as 0, so a broadcast without voltage or temperature shows
				// 0.0V or 0.0°C.
				voltage= intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);	
				temperature= intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				health=intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				level =intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				
				// Both updates read the fields set just above, so the extras must be stored first;
				// one try covers both calls, so an exception in the estimates skips the readings
				// for that broadcast.
				updateTimeEstimates();
				updateStatusText();
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	
	};
	
	/**
	 * Chooses one of four fixed sets of four estimate strings by level: up to 30, 31 to 60, 61 to
	 * 90, and 91 to 100. Level 45 takes the second set. A level above 100 matches no branch and
	 * leaves the four texts unchanged.
	 */
	protected void updateTimeEstimates() {
		if (level<=30)
		{
			
			String time111=getString(R.string._2_30);
			String time222=getString(R.string._2_20);
			String time333=getString(R.string._4_10);
			String time444=getString(R.string._4_hr_20_min);
			timeText1.setText(time111);
			timeText2.setText(time222);
			timeText3.setText(time333);
			timeText4.setText(time444);
		}
		else if (level<=60)
		{
			String time111=getString(R.string._3_10);
			String time222=getString(R.string._2_50);
			String time333=getString(R.string._6_12);
			String time444=getString(R.string._6_hr_15_min);
			timeText1.setText(time111);
			timeText2.setText(time222);
			timeText3.setText(time333);
			timeText4.setText(time444);
		}
		else if (level<=90)
		{
			String time111=getString(R.string._3_25);
			String time222=getString(R.string._3_15);
			String time333=getString(R.string._7_hr_15_min);
			String time444=getString(R.string._7_hr_47_min);
			timeText1.setText(time111);
			timeText2.setText(time222);
			timeText3.setText(time333);
			timeText4.setText(time444);
		}
		else if (level<=100)
		{
			String time111=getString(R.string._3_40);
			String time222=getString(R.string._3_30);
			String time333=getString(R.string._8_30);
			String time444=getString(R.string._8_hr_36_min);
			timeText1.setText(time111);
			timeText2.setText(time222);
			timeText3.setText(time333);
			timeText4.setText(time444);
		}
		
	}
	
	/**
	 * Writes each reading followed by a unit label, with a localized caption on a second line. The
	 * broadcast gives tenths of a degree and millivolts; the capacity is the battery's charge
	 * counter, in microampere-hours.
	 */
	protected void updateStatusText() {
		// Getting BatteryManager from getSystemService and calling getIntProperty both need API
		// level 21 or newer.
		BatteryManager batteryManager=(BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
		
			// A temperature of 315 shows as 31.5°C and a voltage of 3850 as 3.85V, because both
			// divide by a double.
			temperatureText.setText(temperature/10.0+"°"+"C"+"\n"+getString(R.string.temperature));
			// Integer division by 1000 drops the remainder: a counter of 2,750,500 shows as
			// 2750mah.
			capacityText.setText(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)/1000+"mah"+"\n"+getString(R.string.capacity));
			voltageText.setText(voltage/1000.0+"V"+"\n"+getString(R.string.voltage));
		
		String levelText=Integer.toString(level);
		
			// The bar and the text both use the level, so 64 sets the bar to 64 and shows 64%
			// above the battery caption.
			batteryProgress.setProgress(level);
			batteryStatusText.setText(levelText+"%"+"\n"+getString(R.string.battery));
	}
	

	
	/**
	 * One listener serves every button and dispatches on the clicked view's id; an id with no case
	 * does nothing.
	 */
	private View.OnClickListener clickListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.wifi:
				WifiManager mainWifi=(WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
				// The Wi-Fi state is read from the device on each tap and the opposite is
				// requested; the hover image marks a request to turn it on.
				if(mainWifi.isWifiEnabled())
				{
					mainWifi.setWifiEnabled(false);
					wifiButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.wifi));
				
				}
				else
				{
					mainWifi.setWifiEnabled(true);
					wifiButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.wifi_hover));
				}
				break;


			case R.id.blue:
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// getDefaultAdapter returns null when the device has no Bluetooth, and the tap
				// then does nothing.
				if (mBluetoothAdapter == null) break;
				
					if (mBluetoothAdapter.isEnabled())
					{
						mBluetoothAdapter.disable();
						bluetoothButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue));
							}
					else
					{
						  mBluetoothAdapter.enable();
						  bluetoothButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_hover));
					}
				
			
				break;

			case R.id.gps:
				// Location is not toggled here: the tap opens the location settings screen, and
				// overridePendingTransition right after startActivity sets that screen's enter and
				// exit animations.
				Intent viewIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");        
		        startActivity(viewIntent);
		        getActivity().overridePendingTransition(R.anim.righttoleft_screen, R.anim.stable);
		        
		        

				break;

			case R.id.data:


				final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
				// setDataEnabled is hidden, so it is reached through reflection
				Method mtd = null;
				try {
					mtd = TelephonyManager.class.getDeclaredMethod("setDataEnabled",Boolean.TYPE);
				} catch (NoSuchMethodException e1) {
					e1.printStackTrace();
					// Without the method the case ends here, leaving dataEnabled and the button
					// image unchanged.
					break;
				}
				mtd.setAccessible(true);
				// dataEnabled is this fragment's own flag, not the real mobile-data state. It
				// starts true, so the first tap calls setDataEnabled(true). The flag flips
				// only after invoke returns without exception, so a failed call repeats the same
				// request on the next tap.
				if (dataEnabled)
				{
					try {
						mtd.invoke(telephonyManager, true);
						dataButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.data_hover));
						dataEnabled=false;
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				else
				{
					try {
						mtd.invoke(telephonyManager, false);
						dataButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.data));
						dataEnabled=true;
						
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				

				break;

			case R.id.flight:
				// Flight mode is not toggled either; the wireless settings screen opens with the
				// same slide animation.
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.righttoleft_screen, R.anim.stable);

				break;

			case R.id.sound:

				AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
				
				// soundOn starts true, so the first tap sets silent mode; the next tap sets normal
				// mode, even if the ringer was on vibrate before the first tap.
				if (soundOn)
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound_hover));
					soundOn=false;
				}
				else
				{
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sound));
					soundOn=true;
				}
				

				break;

			case R.id.birght:

				// brightnessOn is a local flag that starts true, so the first tap dims. Dimming
				// writes the system setting (20 on the 0–255 scale) and also this window's own
				// brightness (0.2 of full), so the change shows at once in this window. Restoring
				// sets full (255) and lets the window follow the system setting again.
				if (brightnessOn)
				{
					Settings.System.putInt(getActivity().getContentResolver(), 
				            Settings.System.SCREEN_BRIGHTNESS, 
				            20);
					WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
	                layoutpars.screenBrightness = 0.2f;
	                getActivity().getWindow().setAttributes(layoutpars);
	                brightnessButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bright_hover));
	                brightnessOn=false;
				}
				else
				{
					 Settings.System.putInt(getActivity().getContentResolver(), 
					            Settings.System.SCREEN_BRIGHTNESS, 
					            255);
					 WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
					 layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
					 getActivity().getWindow().setAttributes(layoutpars);
					 brightnessButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bright));
					 brightnessOn=true;
				}
				

				break;

			case R.id.optimize:
				// Opens the system battery usage summary through its action string, with the same
				// transition.
				Intent in= new Intent("android.intent.action.POWER_USAGE_SUMMARY");
		         startActivity(in);
		         getActivity().overridePendingTransition(R.anim.righttoleft_screen, R.anim.stable);
				break;


			}
			
		}
	};

}
