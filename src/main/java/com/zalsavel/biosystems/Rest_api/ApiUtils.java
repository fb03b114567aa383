package com.zalsavel.biosystems.Rest_api;

public class ApiUtils {

  private ApiUtils() {}

  public static final String BASE_URL ="http://tracking-service.example/";

  public static SyncPostResponseApi postAll() {
    return RetrofitClient.getClient("http://203.0.113.10/api/mobileapp/index.php/").create(SyncPostResponseApi.class);
  }

}
