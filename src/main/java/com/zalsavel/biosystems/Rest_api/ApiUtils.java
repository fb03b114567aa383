package com.zalsavel.biosystems.Rest_api;

import com.zalsavel.biosystems.utils.Urls;

public class ApiUtils {

  private ApiUtils() {}

  public static final String BASE_URL ="http://tracking-service.example/";

  public static SyncPostResponseApi postAll() {
    return RetrofitClient.getClient(Urls.getBaseUrl()).create(SyncPostResponseApi.class);
  }

}
