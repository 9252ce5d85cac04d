/*
 * Delegates to ConfigLoader.loadAll: every hospitals row, as ApiConfig, on each call.
 */
package config.store;

import android.content.Context;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.util.ArrayList;

public class ConfigStore {
    public static ArrayList<ApiConfig> loadAll(Context context) { return ConfigLoader.loadAll(context); }
}
