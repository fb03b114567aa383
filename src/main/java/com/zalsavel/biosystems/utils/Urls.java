package com.zalsavel.biosystems.utils;

public class Urls {

    public static final String BASE_URL = "https://203.0.113.10/api/mobileapp/index.php/";

    public static final String LOGIN = "abc";

    /**
     * The backend address: the system property "biosystems.base_url" when set (a local server),
     * else BASE_URL.
     */
    public static String getBaseUrl() {
        return System.getProperty("biosystems.base_url", BASE_URL);
    }
}
