/*
 * Supplies a SyncPostResponseApi proxy, built by RetrofitClient from a fixed base address, plus a
 * base-address constant.
 */
package com.zalsavel.biosystems.Rest_api;

public class ApiUtils {

  private ApiUtils() {}

  public static final String BASE_URL ="https://tracking-service.example/";

  public static SyncPostResponseApi postAll() {
    return RetrofitClient.getClient("https://203.0.113.10/api/mobileapp/index.php/").create(SyncPostResponseApi.class);
  }

}
