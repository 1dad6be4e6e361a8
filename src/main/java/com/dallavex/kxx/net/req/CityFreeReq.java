/*
 * JSON body asking whether the named city is free.
 */
package com.dallavex.kxx.net.req;

public class CityFreeReq {
    private final String cityName;

    public CityFreeReq(String cityName) {
        this.cityName = cityName;
    }
}
