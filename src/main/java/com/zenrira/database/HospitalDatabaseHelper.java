/*
 * Creates the app's SQLite file "hospital.db" at version 1, with a hospitals table for
 * registration rows and a ward table for bed counts.
 */
package com.zenrira.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HospitalDatabaseHelper extends SQLiteOpenHelper {

    public HospitalDatabaseHelper(Context context) {
        super(context, "hospital.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ApiConfig reads hospid, hospname, deviceid and url by name, so renaming these columns
        // breaks it.
        db.execSQL("CREATE TABLE hospitals(hospid TEXT, hospname TEXT, pinnum TEXT, deviceid TEXT, url TEXT, latitude TEXT, longitude TEXT)");
        db.execSQL("CREATE TABLE ward(floor TEXT, wardname TEXT, prevdayocc TEXT, occbeds TEXT, admission TEXT, discharge TEXT, totalbed TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
