/*
 * Payload telling whether a friend shares their location with the asking user.
 */
package com.dallavex.kxx.net.res;

public class FriendIsShareRes {
    private boolean share;

    public boolean isShare() {
        return share;
    }
}
