package com.dallavex.kxx;

/** The logged-in user and the backend's base URL. */
public class APPConfig {
    public static volatile String baseUrl = "http://localhost:8080/";
    private static volatile String userName;

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        APPConfig.userName = userName;
    }
}
