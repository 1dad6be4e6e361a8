/*
 * Payload of location/add: the id the backend gives the new record.
 */
package com.dallavex.kxx.net.res;

public class AddLocationRes {
    private long id;

    public long getId() {
        return id;
    }
}
