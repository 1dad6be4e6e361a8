/*
 * Payload of pending friend requests, reusing QueryFriendRes.ListDTO as its entry type.
 */
package com.dallavex.kxx.net.res;

import java.util.List;

public class QueryFriendRequestRes {
    private List<QueryFriendRes.ListDTO> list;

    public List<QueryFriendRes.ListDTO> getList() {
        return list;
    }
}
