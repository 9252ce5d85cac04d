package com.zenrira.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings: "url" (auth root), "spToken" (Authorization value), "spNama" (employee
 * number), "spTypeid", "usertypes" and "sphome". Unset values read as "".
 */
public class ActivityHelper {
    SharedPreferences preferences;

    public ActivityHelper(Context context) {
        preferences = context.getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
    }

    String get(String key) {
        return preferences.getString(key, "");
    }

    public String getAuthorization() { return get("spToken"); }
    public String getToken() { return get("spToken"); }
    public String getAuthToken() { return get("spToken"); }
    public String getAuthorizationHeader() { return get("spToken"); }
    public String getAuthHeader() { return get("spToken"); }
    public String authorizationHeader() { return get("spToken"); }
    public String b() { return get("spToken"); }

    public String getBaseUrl() { return get("url"); }
    public String e() { return get("url"); }
    public String getApiUrl() { return get("url"); }
    public String getAuthUrl() { return get("url"); }
    public String getServiceUrl() { return get("url"); }

    public String getStoredValue() { return get("spNama"); }
    public String getUserType() { return get("spTypeid"); }
    public String getRoleCodes() { return get("usertypes"); }
    public String getMultiUserFlag() { return get("sphome"); }
    public String getChooseUserFlag() { return get("sphome"); }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) { putString(key, value); }
    public void h(String key, String value) { putString(key, value); }
    public void savePreference(String key, String value) { putString(key, value); }
    public void putValue(String key, String value) { putString(key, value); }
    public void saveToken(String key, String value) { putString(key, value); }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) { putBoolean(key, value); }
    public void g(String key, boolean value) { putBoolean(key, value); }

    public void refreshDailyStatisticsActivity(Activity activity) {
        activity.recreate();
    }
}
