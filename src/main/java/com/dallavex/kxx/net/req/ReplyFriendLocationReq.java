/*
 * Answer to a location request: its id and a status, both sent as strings.
 */
package com.dallavex.kxx.net.req;

public class ReplyFriendLocationReq {
    private final String requestId;
    private final String status;

    public ReplyFriendLocationReq(String requestId, String status) {
        this.requestId = requestId;
        this.status = status;
    }
}
