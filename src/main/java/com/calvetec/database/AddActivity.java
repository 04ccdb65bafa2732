/*
 * Lets the user set seven on/off switches and a name for a profile, then hands them back to the
 * activity that launched it. Each toggle's listener records "yes" or "no" in its own field as the
 * toggle changes. Tapping ok runs saveChoices, which turns every field into a "yes" or "no" extra,
 * adds the trimmed name, sets result code 1 and finishes. Tapping dismiss finishes without setting
 * a result.
 */
package com.calvetec.database;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jupitersoftlab.batterydoctor.R;

public class AddActivity extends Activity{

	private ToggleButton brightToggle;
	private ToggleButton dataToggle;
	private ToggleButton bluetoothToggle;
	private ToggleButton wifiToggle;
	private ToggleButton gpsToggle;
	private ToggleButton silentToggle;
	private ToggleButton vibrateToggle;
	private EditText nameInput;
	private TextView okView;
	private TextView dismissView;
	/**
	 * Written only by the toggle listeners, so each stays null until the user flips the matching
	 * toggle.
	 */
	String  brightOn;
	String  dataOn;
	String  bluetoothOn;
	String  wifiOn;
	String  gpsOn;
	String  vibrateOn;
	String  silentOn;
	/**
	 * Copies of the fields above made in saveChoices just before sending, with any null turned
	 * into "no".
	 */
	String  brightExtra;
	String  dataExtra;
	String  bluetoothExtra;
	String  wifiExtra;
	String  gpsExtra;
	String  vibrateExtra;
	String  profileName;
	String  silentExtra;
	String databaseName;

	DatabaseHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);
		helper = new DatabaseHelper(getBaseContext(), databaseName, null, 1);	
		brightToggle = (ToggleButton)findViewById(R.id.chkStatebright);
		dataToggle = (ToggleButton)findViewById(R.id.chkStatedata);
		bluetoothToggle = (ToggleButton)findViewById(R.id.chkStateblue);
		wifiToggle = (ToggleButton)findViewById(R.id.chkStatewifi);
		gpsToggle = (ToggleButton)findViewById(R.id.chkStategps);
		silentToggle = (ToggleButton)findViewById(R.id.chkStatesile);
		vibrateToggle = (ToggleButton)findViewById(R.id.chkStatevibra);
		nameInput = (EditText)findViewById(R.id.customize);

		okView = (TextView)findViewById(R.id.ok);
		dismissView = (TextView)findViewById(R.id.dismis);
		// Both views share one listener, which tells them apart by view id.
		okView.setOnClickListener(buttonListener);
		dismissView .setOnClickListener(buttonListener);
		bindToggleListeners();
	}

	/**
	 * Gives each of the seven toggles a listener that writes "yes" when it is checked and "no"
	 * when it is not. The callback fires only on a change, so a toggle left as laid out keeps its
	 * field null.
	 */
	private void bindToggleListeners() {
		brightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					brightOn="yes";
				}
				else
				{
					brightOn="no";
				}
			}

		});


		dataToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					dataOn="yes";
				}
				else
				{
					dataOn="no";
				}
			}

		});

		bluetoothToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					bluetoothOn="yes";
				}
				else
				{
					bluetoothOn="no";
				}
			}

		});

		wifiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					wifiOn="yes";
				}
				else
				{
					wifiOn="no";
				}
			}

		});

		gpsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					gpsOn="yes";
				}
				else
				{
					gpsOn="no";
				}
			}

		});

		silentToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					silentOn="yes";
				}
				else
				{
					silentOn="no";
				}
			}

		});

		vibrateToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {
					vibrateOn="yes" ;
				}
				else
				{
					vibrateOn="no";
				}
			}

		});

	}

	/**
	 * Dismiss finishes without calling setResult, so the caller gets the default cancelled result
	 * and no extras.
	 */
	private View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.ok:

				saveChoices();

				break;

			case R.id.dismis:

				finish();

				break;

			default:
				break;

			}

		}
	};

	/**
	 * Each extra becomes "yes" only when its field holds "yes", so an untouched (null) toggle
	 * counts as "no". For example, if the user turns wifi on and touches nothing else, wifiExtra
	 * is "yes" and the other six are "no".
	 */
	protected void saveChoices() {

		if(brightOn=="yes")
		{
			brightExtra="yes";
		}
		else
		{
			brightExtra="no";
		}

		if(dataOn=="yes")
		{
			dataExtra="yes";
		}
		else
		{
			dataExtra="no";
		}

		if(bluetoothOn=="yes")
		{
			bluetoothExtra="yes";
		}
		else
		{
			bluetoothExtra="no";
		}

		if(gpsOn=="yes")
		{
			gpsExtra="yes";
		}
		else
		{
			gpsExtra="no";
		}

		if(silentOn=="yes")
		{
			silentExtra="yes";
		}
		else
		{
			silentExtra="no";
		}

		if(vibrateOn=="yes")
		{
			vibrateExtra="yes";
		}
		else
		{
			vibrateExtra="no";
		}

		if(wifiOn=="yes")
		{
			wifiExtra="yes";
		}
		else
		{
			wifiExtra="no";
		}

		Log.d(brightExtra,"val");
		Log.d(dataExtra,"val");
		Log.d(bluetoothExtra,"val");	
		Log.d(gpsExtra,"val");	
		Log.d(silentExtra,"val");	
		Log.d(vibrateExtra,"val");	
		Log.d(wifiExtra,"val");

		// An empty name field yields an empty string, not null.
		profileName=nameInput.getText().toString().trim();

		// Reuses the launching intent as the result data, so its original extras come back as
		// well. The caller must read these exact keys.
		Intent data=getIntent();
		data.putExtra("brrrr",brightExtra);
		data.putExtra("datttt",dataExtra);
		data.putExtra("bluuuu",bluetoothExtra);
		data.putExtra("scrrrr",gpsExtra);
		data.putExtra("sillll",silentExtra);
		data.putExtra("vibbbb",vibrateExtra);
		data.putExtra("wiffff",wifiExtra);
		data.putExtra("nammmm",profileName);
		Log.d(profileName,"val of name");
		// The result code is 1, not RESULT_OK (-1), so the caller has to test for 1.
		setResult(1, data);	
		finish();
	}

}
