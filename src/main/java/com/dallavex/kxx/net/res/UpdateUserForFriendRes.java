/*
 * Payload echoing, as a string, the visibility flag just set for one friend.
 */
package com.dallavex.kxx.net.res;

public class UpdateUserForFriendRes {
    private String is_mylocationvisibleto;

    public String getIs_mylocationvisibleto() {
        return is_mylocationvisibleto;
    }
}
