/*
 * Payload of city/free; a missing field leaves the primitive false.
 */
package com.dallavex.kxx.net.res;

public class IsCityFreeRes {
    private boolean free;

    public boolean isFree() {
        return free;
    }
}
