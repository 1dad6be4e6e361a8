/*
 * Payload of the friend list, each entry carrying an id, a user name and a mark string.
 */
package com.dallavex.kxx.net.res;

import java.util.List;

public class QueryFriendRes {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        /**
         * For entries from QueryFriendRequestRes, which reuses this class, this is the request id
         * rather than a friend's id.
         */
        private long id;
        private String userName;
        private String is_marked;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getIs_marked() {
            return is_marked;
        }
    }
}
