package storage.local;

import android.content.Context;

import com.zenrira.model.ApiConfig;

import data.config.ConfigLoader;

import java.util.ArrayList;

public class RecordStore {
    public static ArrayList<ApiConfig> getApiConfigs(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> getApiDetails(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> getBaseUrlRecords(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> getLocationDetails(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> getRecords(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> loadConfigs(Context context) { return ConfigLoader.loadAll(context); }
    public static ArrayList<ApiConfig> loadRecords(Context context) { return ConfigLoader.loadAll(context); }
}
