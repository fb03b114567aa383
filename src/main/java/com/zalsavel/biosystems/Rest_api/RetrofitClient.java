/*
 * Hands out one shared Retrofit instance that converts JSON with Gson.
 */
package com.zalsavel.biosystems.Rest_api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // The client is built on the first call only. Later calls get the same instance back, and
        // their baseUrl argument is ignored.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
