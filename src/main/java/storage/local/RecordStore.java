/*
 * Same as ConfigStore: a one-line forward to ConfigLoader.loadAll for every hospitals row.
 */
package storage.local;

import android.content.Context;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.util.ArrayList;

public class RecordStore {
    public static ArrayList<ApiConfig> loadAll(Context context) { return ConfigLoader.loadAll(context); }
}
