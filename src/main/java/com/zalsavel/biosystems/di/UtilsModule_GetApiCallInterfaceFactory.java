/*
 * A Dagger factory that builds the ApiCallInterface. It calls the module's getApiCallInterface
 * with a Retrofit taken from its provider.
 */
package com.zalsavel.biosystems.di;

import com.zalsavel.biosystems.utils.ApiCallInterface;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetApiCallInterfaceFactory implements Factory<ApiCallInterface> {
  private final UtilsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UtilsModule_GetApiCallInterfaceFactory(UtilsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiCallInterface get() {
    // The factory keeps no result, so each get fetches Retrofit again and calls the module again.
    return getApiCallInterface(module, retrofitProvider.get());
  }

  public static UtilsModule_GetApiCallInterfaceFactory create(UtilsModule module, Provider<Retrofit> retrofitProvider) {
    return new UtilsModule_GetApiCallInterfaceFactory(module, retrofitProvider);
  }

  public static ApiCallInterface getApiCallInterface(UtilsModule module, Retrofit retrofit) {
    // If the module method returns null, this throws a NullPointerException with the message below
    // rather than handing out null.
    return Preconditions.checkNotNull(
        module.getApiCallInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
