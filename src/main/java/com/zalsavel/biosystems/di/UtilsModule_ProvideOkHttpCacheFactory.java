/*
 * Dagger factory that produces an OkHttp Cache by calling UtilsModule.provideOkHttpCache with the
 * Application taken from its provider. It is not wrapped in memoization here, so each get() asks
 * the provider for the Application and calls the module method again.
 */
package com.zalsavel.biosystems.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class UtilsModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final UtilsModule module;

  private final Provider<Application> applicationProvider;

  public UtilsModule_ProvideOkHttpCacheFactory(
      UtilsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static UtilsModule_ProvideOkHttpCacheFactory create(
      UtilsModule module, Provider<Application> applicationProvider) {
    return new UtilsModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  /**
   * A static entry point that skips the factory object; a null from the module method is turned
   * into a NullPointerException carrying this message.
   */
  public static Cache provideOkHttpCache(UtilsModule module, Application application) {
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
