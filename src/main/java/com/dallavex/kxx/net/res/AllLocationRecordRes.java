/*
 * Payload of the location-record queries, read through pageInfo: a total count and a list of
 * records.
 */
package com.dallavex.kxx.net.res;

import java.util.List;

public class AllLocationRecordRes {
    private PageInfoDTO pageInfo;

    public PageInfoDTO getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoDTO {
        /**
         * Kept apart from list, which may hold only the requested page of records.
         */
        private long total;
        private List<FriendLastLocationRes> list;

        public long getTotal() {
            return total;
        }

        public List<FriendLastLocationRes> getList() {
            return list;
        }
    }
}
