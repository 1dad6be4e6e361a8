package com.dallavex.kxx.net.res;

/** A request body despite its name. */
public class SetMyShareLocationRes {
    private final Integer is_locationvisible;

    public SetMyShareLocationRes(Integer is_locationvisible) {
        this.is_locationvisible = is_locationvisible;
    }
}
