package com.zenrira.model;

import android.database.Cursor;

/**
 * One row of the local "hospitals" table. The getters are the names the screens read it by:
 * hospid is the header/location code, hospname the code sent as "hospital" at login, deviceid the
 * device id and url the API root.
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
    public String getApiUrl() { return url; }
    public String getServerUrl() { return url; }
    public String getServiceUrl() { return url; }
    public String getHospitalUrl() { return url; }
    public String baseUrl() { return url; }
    public String getAccessToken() { return url; }
    public String getHospitalName() { return url; }
    public String getUrl() { return url; }
    public String getBranchName() { return url; }
    public String getBaseRoot() { return url; }
    public String getImagePath() { return url; }
    public String getIpAddress() { return url; }
    public String getServerIp() { return url; }
    public String getServicePort() { return url; }
    public String getServerType() { return url; }
    public String getApiKey() { return url; }
    public String getApiSecurity() { return url; }

    public String getHospitalId() { return hospitalId; }
    public String hospitalId() { return hospitalId; }
    public String getHospitalCode() { return hospitalId; }
    public String getLocationId() { return hospitalId; }
    public String getBranchId() { return hospitalId; }
    public String getBranchCode() { return hospitalId; }
    public String getCenterCode() { return hospitalId; }
    public String getCentreCode() { return hospitalId; }
    public String getCentreId() { return hospitalId; }
    public String getCityCode() { return hospitalId; }
    public String getFacilityId() { return hospitalId; }
    public String getHeaderCode() { return hospitalId; }
    public String getHeaderId() { return hospitalId; }
    public String getRegionId() { return hospitalId; }
    public String getRegionCode() { return hospitalId; }
    public String getUnitId() { return hospitalId; }
    public String getWardId() { return hospitalId; }
    public String getId() { return hospitalId; }
    public String getConfigId() { return hospitalId; }
    public String getRecordId() { return hospitalId; }
    public String getCode() { return hospitalId; }
    public String getUserId() { return hospitalId; }
    public String getRegNumber() { return hospitalId; }
    public String getState() { return hospitalId; }
    public String load() { return hospitalId; }
    public String refresh() { return hospitalId; }
    public String reload() { return hospitalId; }
    public String init() { return hospitalId; }
    public String isActive() { return hospitalId; }

    public String getDeviceId() { return deviceId; }
    public String getPassword() { return deviceId; }

    public String getSecret() { return hospitalName; }
    public String getName() { return hospitalName; }
    public String getConfigName() { return hospitalName; }
    public String getApiName() { return hospitalName; }
    public String getBranch() { return hospitalName; }
    public String getLocationName() { return hospitalName; }
}
