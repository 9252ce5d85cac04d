/*
 * Adds nothing to HospitalDatabaseHelper, so it opens the same hospital.db.
 */
package com.zenrira.database;

import android.content.Context;

public class DatabaseHelper extends HospitalDatabaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }
}
