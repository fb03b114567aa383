/*
 * Dagger members injector that gives CreateEventActivity its mWebAPI field, taking the
 * ApiCallInterface from a Provider when injectMembers runs.
 */
package com.zalsavel.biosystems.activity;

import com.zalsavel.biosystems.utils.ApiCallInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEventActivity_MembersInjector implements MembersInjector<CreateEventActivity> {
  private final Provider<ApiCallInterface> mWebAPIProvider;

  public CreateEventActivity_MembersInjector(Provider<ApiCallInterface> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<CreateEventActivity> create(Provider<ApiCallInterface> mWebAPIProvider) {
    return new CreateEventActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(CreateEventActivity instance) {
    // Asks the provider on every injection, so any sharing of instances comes from the binding.
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(CreateEventActivity instance, ApiCallInterface mWebAPI) {
    // Direct field assignment, which requires a non-private field.
    instance.mWebAPI = mWebAPI;
  }
}
