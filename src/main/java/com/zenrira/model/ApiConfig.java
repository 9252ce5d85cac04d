package com.zenrira.model;

import android.database.Cursor;

/**
 * One row of the local "hospitals" table: hospid is the header/location code, hospname the code sent
 * as "hospital" at login, deviceid the device id and url the API root.
 */
public class ApiConfig {
    String hospitalId, hospitalName, deviceId, url;

    public ApiConfig(Cursor cursor) {
        hospitalId = cursor.getString(cursor.getColumnIndexOrThrow("hospid"));
        hospitalName = cursor.getString(cursor.getColumnIndexOrThrow("hospname"));
        deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceid"));
        url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
    }

    public String getBaseUrl() { return url; }

    public String getHospitalId() { return hospitalId; }

    public String getDeviceId() { return deviceId; }

    public String getHospitalName() { return hospitalName; }
}
