/*
 * JSON body setting whether my location is visible to one friend; the flag is a string keyed by
 * the field name as spelled.
 */
package com.dallavex.kxx.net.req;

public class SetMyShareForFriendLocationReq {
    private final String friendId;
    private final String is_mylocationvisibleto;

    public SetMyShareForFriendLocationReq(String friendId, String is_mylocationvisibleto) {
        this.friendId = friendId;
        this.is_mylocationvisibleto = is_mylocationvisibleto;
    }
}
