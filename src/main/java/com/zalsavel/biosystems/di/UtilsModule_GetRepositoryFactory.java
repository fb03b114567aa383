/*
 * A Dagger factory that builds the Repository. It passes the module an ApiCallInterface taken from
 * its provider.
 */
package com.zalsavel.biosystems.di;

import com.zalsavel.biosystems.login.Repository;
import com.zalsavel.biosystems.utils.ApiCallInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_GetRepositoryFactory implements Factory<Repository> {
  private final UtilsModule module;

  private final Provider<ApiCallInterface> apiCallInterfaceProvider;

  public UtilsModule_GetRepositoryFactory(UtilsModule module, Provider<ApiCallInterface> apiCallInterfaceProvider) {
    this.module = module;
    this.apiCallInterfaceProvider = apiCallInterfaceProvider;
  }

  @Override
  public Repository get() {
    // Nothing is kept here, so each call asks the provider again and builds the Repository again
    // through the module.
    return getRepository(module, apiCallInterfaceProvider.get());
  }

  public static UtilsModule_GetRepositoryFactory create(UtilsModule module, Provider<ApiCallInterface> apiCallInterfaceProvider) {
    return new UtilsModule_GetRepositoryFactory(module, apiCallInterfaceProvider);
  }

  public static Repository getRepository(UtilsModule module, ApiCallInterface apiCallInterface) {
    // If the module returns null, this throws a NullPointerException carrying this message instead
    // of binding null.
    return Preconditions.checkNotNull(
        module.getRepository(apiCallInterface),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
