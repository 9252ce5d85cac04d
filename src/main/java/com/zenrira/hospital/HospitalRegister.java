/*
 * Holds the seven values of a registration, in the order of the hospitals table's columns: hospid,
 * hospname, pinnum, deviceid, url, latitude, longitude.
 */
package com.zenrira.hospital;

public class HospitalRegister {
    /**
     * Package-private with no setters, so after construction only classes in com.zenrira.hospital
     * can change them.
     */
    String hospitalId, hospitalName, pin, deviceId, url, latitude, longitude;

    public HospitalRegister(String hospitalId, String hospitalName, String pin, String deviceId, String url,
            String latitude, String longitude) {
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        this.pin = pin;
        this.deviceId = deviceId;
        this.url = url;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getHospitalId() { return hospitalId; }
    public String getHospitalName() { return hospitalName; }
    public String getPin() { return pin; }
    public String getDeviceId() { return deviceId; }
    public String getUrl() { return url; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
}
