/*
 * Holds the list's state in three fields set by onCreateView, so onActivityResult and showModes
 * both need the view to exist first. Saving goes one way: the editor's extras become one inserted
 * row, then showModes throws away the adapter's contents and rereads the whole table.
 */
package com.brileza.batterysaver;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvetec.database.AddActivity;
import com.calvetec.database.DatabaseHelper;
import com.jupitersoftlab.batterydoctor.R;

/**
 * Mode screen. It lists the saved power modes and opens AddActivity to make a new one, which is
 * stored when AddActivity answers with its result code 1.
 */
public class ModeFragment extends Fragment {

	/** AddActivity's extras, in the order of DatabaseHelper.COLUMNS. */
	static final String[] EXTRAS = { "nammmm", "brrrr", "datttt", "bluuuu", "wiffff", "scrrrr", "sillll",
			"vibbbb" };

	DatabaseHelper helper;
	ArrayAdapter<String> modeAdapter;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mode, container, false);
		// The file is modes.db at version 1; DatabaseHelper.onCreate makes the table only when
		// that file is first created.
		helper = new DatabaseHelper(getActivity(), "modes.db", null, 1);
		modeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) rootView.findViewById(R.id.modeList)).setAdapter(modeAdapter);
		rootView.findViewById(R.id.addMode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request code 1 is never read back; onActivityResult tests only the result
				// code.
				startActivityForResult(new Intent(getActivity(), AddActivity.class), 1);
			}
		});
		showModes();
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A dismissed editor returns RESULT_CANCELED, so nothing is stored.
		if (resultCode == 1) {
			ContentValues values = new ContentValues();
			for (int i = 0; i < EXTRAS.length; i++) {
				// EXTRAS[i] fills COLUMNS[i], so the two arrays must match in length and order;
				// "wiffff", at index 4, lands in wifi.
				values.put(DatabaseHelper.COLUMNS[i], data.getStringExtra(EXTRAS[i]));
			}
			helper.getWritableDatabase().insert(DatabaseHelper.TABLE, null, values);
			showModes();
		}
	}

	/** Each row shows the mode's name, then every choice under its column's name. */
	protected void showModes() {
		// Without clearing, each refill after an insert would list the earlier modes again.
		modeAdapter.clear();
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE, DatabaseHelper.COLUMNS,
				null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			StringBuilder row = new StringBuilder(cursor.getString(0));
			for (int i = 1; i < DatabaseHelper.COLUMNS.length; i++) {
				// For Night with only wifi on this gives "Night\nbrightness: no, data: no, ...,
				// wifi: yes, ...", since only the first choice follows a line break.
				row.append(i == 1 ? "\n" : ", ").append(DatabaseHelper.COLUMNS[i]).append(": ")
						.append(cursor.getString(i));
			}
			modeAdapter.add(row.toString());
		}
		cursor.close();
	}
}
