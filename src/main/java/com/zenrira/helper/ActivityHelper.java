/*
 * Wraps one SharedPreferences file for reading and writing the app's string and boolean settings.
 */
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

    /**
     * Every instance opens the same private "com.zenrira" file, so a value written through one
     * helper is seen by all.
     */
    public ActivityHelper(Context context) {
        preferences = context.getSharedPreferences("com.zenrira", Context.MODE_PRIVATE);
    }

    String get(String key) {
        return preferences.getString(key, "");
    }

    public String getAuthorization() { return get("spToken"); }

    public String getBaseUrl() { return get("url"); }

    public String getEmployeeNo() { return get("spNama"); }
    public String getUserType() { return get("spTypeid"); }
    public String getRoleCodes() { return get("usertypes"); }
    public String getMultiUserFlag() { return get("sphome"); }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * already sees the value.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * recreate() destroys and rebuilds whatever activity is passed, not only a statistics screen.
     */
    public void refreshDailyStatisticsActivity(Activity activity) {
        activity.recreate();
    }
}
