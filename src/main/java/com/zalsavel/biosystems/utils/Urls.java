package com.zalsavel.biosystems.utils;

public class Urls {

    public static final String BASE_URL = "http://203.0.113.10/api/mobileapp/index.php/";

    public static final String LOGIN = "abc";
}
