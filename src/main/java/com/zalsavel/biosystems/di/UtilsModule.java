/*
 * Dagger fills each method's parameters from the other providers, so objects are built in the
 * order their parameters need, not in file order. For example, provideRetrofit needs Gson and
 * OkHttpClient first. With @Singleton each object is built once for the scoped component and then
 * shared.
 */
package com.zalsavel.biosystems.di;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsavel.biosystems.login.Repository;
import com.zalsavel.biosystems.utils.ApiCallInterface;
import com.zalsavel.biosystems.utils.Urls;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network graph: Gson and OkHttp feed Retrofit on the backend's base URL, which builds the
 * ApiCallInterface that the Repository wraps.
 */
@Module
public class UtilsModule {

    @Provides
    @Singleton
    Gson provideGson() {
        // Lenient parsing lets Gson accept JSON that strict parsing would reject, such as unquoted
        // names.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // The cache sits in the app's cache directory and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // A call may wait up to 60 seconds to connect and up to 60 seconds between reads before it
        // fails.
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // The Gson converter turns bodies into objects, and the RxJava2 adapter lets interface
        // methods return Rx types.
        return new Retrofit.Builder()
                .baseUrl(Urls.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiCallInterface getApiCallInterface(Retrofit retrofit) {
        return retrofit.create(ApiCallInterface.class);
    }

    @Provides
    @Singleton
    Repository getRepository(ApiCallInterface apiCallInterface) {
        // Every screen that injects Repository gets this one instance and, through it, the one
        // shared ApiCallInterface.
        return new Repository(apiCallInterface);
    }
}
