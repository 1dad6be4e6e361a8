/*
 * Payload of user/find; the field is an Integer, so a reply without it gives null rather than 0.
 */
package com.dallavex.kxx.net.res;

public class QueryShareLocationRes {
    private Integer is_locationvisible;

    public Integer getIs_locationvisible() {
        return is_locationvisible;
    }
}
