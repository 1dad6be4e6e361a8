/*
 * Status envelope of a reply: success is code 200 in the JSON body, and a missing code stays 0 and
 * counts as failure.
 */
package com.dallavex.kxx.net.data;

public class ApiResponse {
    private int code;

    public boolean isSuccess() {
        return code == 200;
    }
}
