/*
 * JSON body asking the friend with this id for their location; the id is a string.
 */
package com.dallavex.kxx.net.req;

public class AskForFriendLocationReq {
    private final String friendId;

    public AskForFriendLocationReq(String friendId) {
        this.friendId = friendId;
    }
}
