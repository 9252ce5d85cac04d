/*
 * Every method opens its own helper and readable database, runs one raw query, and closes cursor
 * and database before returning.
 */
package data.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrira.database.HospitalDatabaseHelper;
import com.zenrira.model.ApiConfig;

import java.util.ArrayList;

/**
 * Static readers of the local database: the "hospitals" rows and column sums of the "ward" table.
 */
public class ConfigLoader {

    static ArrayList<ApiConfig> query(Context context, String sql, String... args) {
        ArrayList<ApiConfig> rows = new ArrayList<>();
        SQLiteDatabase db = new HospitalDatabaseHelper(context).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            rows.add(new ApiConfig(cursor));
        }
        cursor.close();
        db.close();
        return rows;
    }

    /**
     * An aggregate SUM returns exactly one row even when nothing matches, so moveToFirst always
     * has a row; no match leaves SQL NULL there.
     */
    public static int sum(Context context, String sql, String... args) {
        SQLiteDatabase db = new HospitalDatabaseHelper(context).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();
        db.close();
        return total;
    }

    public static ArrayList<ApiConfig> loadAll(Context context) {
        return query(context, "SELECT * FROM hospitals");
    }

    public static ArrayList<ApiConfig> getConfigs(Context context, String pin) {
        return query(context, "SELECT * FROM hospitals WHERE pinnum = ?", pin);
    }

    /**
     * Returns null when no row has the PIN; with several matches it takes the first, in whatever
     * order SQLite gives, since there is no ORDER BY.
     */
    public static ApiConfig findConfig(Context context, String pin) {
        ArrayList<ApiConfig> rows = getConfigs(context, pin);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The column name is pasted into the SQL because identifiers cannot be bound: "occbeds" gives
     * SELECT SUM(occbeds) FROM ward.
     */
    public static int sumColumn(Context context, String column) {
        return sum(context, "SELECT SUM(" + column + ") FROM ward");
    }

}
