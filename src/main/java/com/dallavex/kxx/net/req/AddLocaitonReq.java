/*
 * JSON body of one location record for location/add; latitude and longitude travel as strings, so
 * the caller decides their format.
 */
package com.dallavex.kxx.net.req;

public class AddLocaitonReq {
    private final String address;
    private final String latitude;
    private final String longitude;

    public AddLocaitonReq(String address, String latitude, String longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
