/*
 * JSON body asking whether the user with this id shows their location.
 */
package com.dallavex.kxx.net.req;

public class QueryOtherShareLocationReq {
    private final String menber_id;

    public QueryOtherShareLocationReq(String menber_id) {
        this.menber_id = menber_id;
    }
}
