/*
 * A Dagger factory for the OkHttpClient. Each get calls provideOkHttpClient on the module it was
 * given.
 */
package com.zalsavel.biosystems.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final UtilsModule module;

  public UtilsModule_ProvideOkHttpClientFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static UtilsModule_ProvideOkHttpClientFactory create(UtilsModule module) {
    return new UtilsModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(UtilsModule module) {
    // The module's result is checked, so a null client ends in a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
