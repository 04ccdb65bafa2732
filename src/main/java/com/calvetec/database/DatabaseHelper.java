/*
 * Creates the one table that ModeFragment inserts into and queries, with COLUMNS deciding both the
 * column names and their order.
 */
package com.calvetec.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the power modes built in AddActivity: a name and its seven "yes"/"no" choices, one row
 * each.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE = "modes";
	public static final String[] COLUMNS = { "name", "brightness", "data", "bluetooth", "wifi", "gps",
			"silent", "vibrate" };

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds name TEXT, brightness TEXT, ... vibrate TEXT after the _id key; onCreate runs
		// only for a new file, so an existing database keeps its old columns.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ String.join(" TEXT, ", COLUMNS) + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
