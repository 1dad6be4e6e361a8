/*
 * JSON body setting a friend's mark; the keys are the field names exactly as spelled here.
 */
package com.dallavex.kxx.net.req;

public class FriendTypeReq {
    private final String menber_id;
    private final String is_marked;

    public FriendTypeReq(String menber_id, String is_marked) {
        this.menber_id = menber_id;
        this.is_marked = is_marked;
    }
}
