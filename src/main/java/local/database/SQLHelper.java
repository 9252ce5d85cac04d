/*
 * Another entry point to ConfigLoader.loadAll, returning all hospitals rows as ApiConfig.
 */
package local.database;

import android.content.Context;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.util.ArrayList;

public class SQLHelper {
    public static ArrayList<ApiConfig> loadAll(Context context) { return ConfigLoader.loadAll(context); }
}
