/*
 * Sums one ward column over a single floor; floor is bound, the column name spliced in.
 */
package database.queries;

import android.content.Context;

import data.config.ConfigLoader;

public class WardQueries {
    public static int getFloorTotal(Context context, String floor, String column) {
        return ConfigLoader.sum(context, "SELECT SUM(" + column + ") FROM ward WHERE floor = ?", floor);
    }
}
