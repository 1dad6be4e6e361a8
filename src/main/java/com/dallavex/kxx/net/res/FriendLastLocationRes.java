/*
 * One location record with coordinates as strings; also the entry type of AllLocationRecordRes
 * lists.
 */
package com.dallavex.kxx.net.res;

public class FriendLastLocationRes {
    private String address;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
