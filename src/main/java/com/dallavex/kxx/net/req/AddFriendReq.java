/*
 * JSON body naming the user a friend request is sent to.
 */
package com.dallavex.kxx.net.req;

public class AddFriendReq {
    private final String userName;

    public AddFriendReq(String userName) {
        this.userName = userName;
    }
}
