/*
 * JSON body for one page of a user's location records; the tests pass 1 as the first page.
 */
package com.dallavex.kxx.net.req;

public class FriendPathReq {
    private final String userName;
    private final int pageNum;
    private final int pageSize;

    public FriendPathReq(String userName, int pageNum, int pageSize) {
        this.userName = userName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
