package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for the Baidu location SDK's result (com.baidu.location): a fix from Android's
 * LocationManager, or TypeCriteriaException when there is none. The address needs the SDK's
 * server, which isn't here: its fields are null, as the SDK gives them for a fix without address.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;

    BDLocation() {
    }

    BDLocation(Location fix, int locType) {
        this.locType = locType;
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }
}
